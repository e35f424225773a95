// Stand-in for B4A's RandomAccessFile library (no registry serves it).
package anywheresoftware.b4a.randomaccessfile;

import java.io.File;
import java.io.IOException;

public class RandomAccessFile {
    private java.io.RandomAccessFile file;

    public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
        file = new java.io.RandomAccessFile(new File(dir, fileName), readOnly ? "r" : "rw");
    }

    public void WriteLong(long value, long position) throws IOException {
        file.seek(position);
        file.writeLong(value);
    }

    public void Close() throws IOException {
        file.close();
    }
}

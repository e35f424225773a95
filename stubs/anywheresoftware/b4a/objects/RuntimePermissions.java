// Stand-in for B4A's core runtime (no registry serves it).
package anywheresoftware.b4a.objects;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** The app's own folder on the external storage (no permission needed), else its internal folder. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        File dir = BA.applicationContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = BA.applicationContext.getFilesDir();
        }
        dir = new File(dir, subFolder);
        dir.mkdirs();
        return dir.getPath();
    }
}

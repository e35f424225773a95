// Stand-in for B4A's core runtime (no registry serves it).
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}

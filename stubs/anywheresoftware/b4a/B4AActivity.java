// Stand-in for the runtime's activity interface: the activity takes the menu items its code adds.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}

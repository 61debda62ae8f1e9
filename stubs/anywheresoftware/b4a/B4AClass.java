// Stand-in for the runtime's class-module base: instances of code classes hold their own BA.
package anywheresoftware.b4a;

public interface B4AClass {
	abstract class ImplB4AClass implements B4AClass {
		protected BA ba;

		/** The activity BA current for the module that created this instance, else its own BA. */
		public BA getActivityBA() {
			BA a = ba.currentActivityBA();
			return a == null ? ba : a;
		}
	}
}

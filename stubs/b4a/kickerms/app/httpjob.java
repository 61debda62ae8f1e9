// Stand-in for the HTTP utility library's job: one request whose reply is handed to the
// target module's JobDone(job) on the main thread.
package b4a.kickerms.app;

import anywheresoftware.b4a.BA;

public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	String url;
	String body;
	String result;

	public String _initialize(BA ba, String name, Object target) {
		_jobname = name;
		_target = target;
		return "";
	}

	public String _poststring(String url, String text) {
		this.url = url;
		this.body = text;
		httputils2service._submitjob(this);
		return "";
	}

	public String _getstring() {
		return result;
	}

	/** Called on the main thread: JobDone on the target module (an activity class). */
	void complete(boolean success, String reply) throws Exception {
		_success = success;
		if (success)
			result = reply;
		else
			_errormessage = reply;
		// Only a Class target works here; a class instance, which HttpUtils2 accepts, throws
		// ClassCastException.
		BA target = (BA) ((Class<?>) _target).getField("processBA").get(null);
		target.raiseEvent2(null, true, "jobdone", true, this);
	}
}

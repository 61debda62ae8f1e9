/*
 * Runs each screen's _process_globals once per process. The flag is set before the calls, so after
 * a failure, which is rethrown as RuntimeException, they are not retried.
 */
package b4a.kickerms.app;


public class main {
private static boolean processGlobalsRun = false;
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
        main.processGlobalsRun = true;
        try {
            actmain._process_globals();
            actaufstellung._process_globals();
            actkader._process_globals();
            acttransfer._process_globals();
            actkicker._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
}

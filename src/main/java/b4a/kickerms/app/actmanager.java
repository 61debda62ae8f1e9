/*
 * Empty class; actkicker and actmain each hold a null field of this type.
 */
package b4a.kickerms.app;


public class actmanager {
}

/*
 * Empty class, referenced only by null fields in actkicker and actmain.
 */
package b4a.kickerms.app;


public class actmessagesnew {
}

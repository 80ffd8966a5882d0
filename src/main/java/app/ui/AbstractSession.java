/*
 * Abstract contract for building a Session from a DialogFragment, with or without a tag, and for
 * reporting a count and a type.
 */
package app.ui;

public abstract class AbstractSession {

    public abstract Session createSession(android.app.DialogFragment fragment); 

    public abstract Session createSessionWithTag(android.app.DialogFragment fragment, String tag); 

    public abstract int getCount(); 

    public abstract int getType(); 
}

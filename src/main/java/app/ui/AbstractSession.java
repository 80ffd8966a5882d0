package app.ui;

/**
 * Contract for producing Session objects for a BaseDialogFragment, with or without a tag.
 */
public abstract class AbstractSession {

    public abstract Session createSession(BaseDialogFragment fragment); 

    public abstract Session createSessionWithTag(BaseDialogFragment fragment, String tag); 

    public abstract int getCount(); 

    public abstract int getType(); 
}

package com.dalrato.tmssoft.error;

/**
 * Checked exception signalling that the database server is unreachable; when no message is given
 * it carries the standard text.
 */
public class DbLostException extends Exception{
    /** Message string used when no message is specified */
    private static final String STD_MESSAGE = "DB Server lost.";
    /** Intern error code for this exception */
    private String m_errorCode = null;

    /** Constructs my exception without a message */
    public DbLostException(){
        super( STD_MESSAGE );
    }

    /**
    * Constructs my exception with a specific message. No error code is
    * explicitly specified
    * @param p_message Message of the exception, for logging, printing
    *  etc. No message reserved for user display.
    */
    public DbLostException( String p_message ){
        super( p_message );
    }

    /**
    * Constructs my exception with a specific logging message and
    * creates an intern error code.
    * @param p_message Message of the exception, for logging, printing
    *  etc. No message reserved for the user.
    * @param p_errorCode Error code that identifies the problem. This
    *  can be for logging, lookup in a long text or language depending
    *  message repository.
    */
    public DbLostException( String p_message, String p_errorCode ){
        super( p_message );
        m_errorCode = p_errorCode;
    }

    /**
    * Same as our companion constructor, but allows to preset the
    * cause throwable. The messages for the user and for logging both
    * are the same.
    * @param p_message Message of the exception for logging, printing etc.
    *  No message reserved for the user.
    * @param p_cause The cause of our exception. This can be another
    *  exception that had occured before we throw our exceptions,
    * or this can be empty (null).
    */
    public DbLostException( String p_message, Throwable p_cause ){
        super( p_message, p_cause );
    }

    /** Same as our companion constructor, but allows to preset the
    * cause throwable. This can be used as `just a wrapper´ to throw
    * another exception as our one.
    * @param p_cause The cause of our exception.
    *  This can be another exception that had occured before we throw 
    *  our exception, or this can be empty (null).
    */
    public DbLostException( Throwable p_cause ){
        // Uses the standard message rather than the cause's text.
        super( STD_MESSAGE, p_cause );
    }
}

/*
 * Checked exception for cjd code; each constructor passes its message and cause to Exception.
 */
package cjd;

public class CJDException extends Exception {
    public CJDException() { super(); }
    public CJDException(String message) { super(message); }
    public CJDException(Throwable cause) { super(cause); }
    public CJDException(String message, Throwable cause) { super(message, cause); }
}

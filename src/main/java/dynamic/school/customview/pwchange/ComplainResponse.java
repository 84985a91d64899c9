/*
 * Mutable answer of sendComplain; the setters let a reply be built locally, and getMessage gives
 * its text back.
 */
package dynamic.school.customview.pwchange;

/**
 * The answer to a complaint: the server's, or one made locally when none arrived.
 */
public class ComplainResponse {
    private boolean success;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

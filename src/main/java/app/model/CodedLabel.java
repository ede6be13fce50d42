/*
 * Immutable pair of an int code and a label; the label is stored unchecked, so it may be null.
 */
package app.model;

public class CodedLabel {

    private final int code;
    private final String label;
    public CodedLabel(final int code, final String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}

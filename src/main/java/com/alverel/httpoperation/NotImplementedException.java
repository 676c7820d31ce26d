/*
 * Checked exception whose toString always returns a fixed hint to return TYPE_STRING or
 * TYPE_STREAM from ResponseParser.getContentType, whatever detail message it carries.
 */
package com.alverel.httpoperation;

public class NotImplementedException extends Exception {

    private static final long serialVersionUID = 1L;

    public NotImplementedException() {
    }

    public NotImplementedException(String detailMessage) {
        super(detailMessage);
    }

    @Override
    public String toString() {
        return "request type is no implemented "
                + "return either TYPE_STRING or TYPE_STREAM from ResponseParser.getContentType";
    }

}

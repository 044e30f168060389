/*
 * Stand-in for the base UDDI client library's message bundle: formats a message from
 * Messages.properties beside this class.
 */
package org.ixretia.uddi;

import java.text.MessageFormat;

public class ResourceBundle {
    private static final java.util.ResourceBundle MESSAGES = java.util.ResourceBundle.getBundle("org.ixretia.uddi.Messages");

    public static String getString(String key, Object[] arguments) {
        return MessageFormat.format(MESSAGES.getString(key), arguments);
    }
}

/*
 * Stand-in for the base UDDI client library's v3 dispositionReport: one result with its errno,
 * errCode and errInfo text.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.IOException;
import java.io.Serializable;

import org.idoox.xml.Token;
import org.idoox.xml.TokenWriter;
import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerException;
import org.ixretia.uddi.client.serialization.MappingHelper;

public class DispositionReport implements Serializable {
    private final int errno;
    private final String errCode;
    private final String errInfo;

    public DispositionReport(int errno, String errCode, String errInfo) {
        this.errno = errno;
        this.errCode = errCode;
        this.errInfo = errInfo;
    }

    public int getErrno() {
        return errno;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public void toXML(TokenWriter writer) throws IOException {
        writer.enter(MappingHelper.UDDI_V3, "dispositionReport");
        writer.enter(MappingHelper.UDDI_V3, "result");
        writer.attribute("", "errno", String.valueOf(errno));
        writer.enter(MappingHelper.UDDI_V3, "errInfo");
        writer.attribute("", "errCode", errCode);
        writer.text(errInfo);
        writer.leave();
        writer.leave();
        writer.leave();
    }

    /** Reads the dispositionReport whose start tag the tokenizer stands on, up to its end tag. */
    public static DispositionReport fromXML(Tokenizer tokenizer) throws TokenizerException {
        int errno = 0;
        String errCode = null;
        StringBuilder errInfo = new StringBuilder();
        Token token = new Token();
        for (int depth = 1; depth > 0; ) {
            int code = tokenizer.next();
            if (code == Tokenizer.START) {
                depth++;
                tokenizer.readToken(token);
                if (tokenizer.getLocalName().equals("result"))
                    errno = Integer.parseInt(attribute(token, "errno"));
                else if (tokenizer.getLocalName().equals("errInfo"))
                    errCode = attribute(token, "errCode");
            } else if (code == Tokenizer.END) {
                depth--;
            } else if (code == Tokenizer.CONTENT && depth == 3) {
                errInfo.append(tokenizer.getText());
            } else if (code == Tokenizer.EOF) {
                throw new TokenizerException("The dispositionReport ends early");
            }
        }
        return new DispositionReport(errno, errCode, errInfo.toString().trim());
    }

    private static String attribute(Token token, String name) {
        for (int i = 0; i < token.getAttributeCount(); i++)
            if (token.getAttribute(i).localName.equals(name))
                return token.getAttribute(i).value;
        return null;
    }

    public String toString() {
        return "dispositionReport errno=" + errno + " errCode=" + errCode + ": " + errInfo;
    }
}

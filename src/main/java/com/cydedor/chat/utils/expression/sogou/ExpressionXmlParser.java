/*
 * Parses an expression XML stream with SAX and ExpressionXmlHandler and returns the collected
 * ExpressionInfo list, or null when any step throws, after printing the stack trace.
 */
package com.cydedor.chat.utils.expression.sogou;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class ExpressionXmlParser {
    public static List<ExpressionInfo> parse(InputStream is) {
        try {
            InputSource inputSource = new InputSource(is);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader xmlReader = parser.getXMLReader();
            // Do not resolve external entities in downloaded XML.
            try {
                // Parsers that reject these features throw SAXException; parsing then goes on with
                // their default settings.
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // The parser does not support these features.
            }
            ExpressionXmlHandler myHandler = new ExpressionXmlHandler();
            xmlReader.setContentHandler(myHandler);
            xmlReader.parse(inputSource);
            // Null when the document has no expList element, since the handler creates its list
            // only there.
            return myHandler.expressions;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

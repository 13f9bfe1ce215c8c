/*
 * Collects expression entries from the SAX events of an expression XML list. Each start tag clears
 * the buffered text and characters appends to it. At an end tag, the text of a file_name,
 * gif_file_name, download_url or gif_download_url element becomes the current name, and a
 * non-empty url or gif_url text is paired with that name as an ExpressionInfo. The expressions
 * list exists only once an expList element has started.
 */
package com.cydedor.chat.utils.expression.sogou;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ExpressionXmlHandler extends DefaultHandler {
    private String fileName;
    private String currentText;
    List<ExpressionInfo> expressions;

    @Override
    public final void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        String str = new String(ch, start, length);
        // SAX may split one text node into several calls, so the chunks are joined.
        if (this.currentText != null) {
            this.currentText += str;
        } else {
            this.currentText = str;
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if ("file_name".equals(qName) || "gif_file_name".equals(qName) || "download_url".equals(qName) || "gif_download_url".equals(qName)) {
            this.fileName = this.currentText;
        } else if (("url".equals(qName) || "gif_url".equals(qName)) && this.fileName != null && this.fileName.length() > 0 && this.currentText != null && this.currentText.length() > 0) {
            this.expressions.add(new ExpressionInfo(this.fileName, this.currentText));
        }
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        this.currentText = null;
        if ("expList".equals(qName)) {
            this.expressions = new ArrayList();
        }
    }
}

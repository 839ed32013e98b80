/*
 * Draws a 3G consent page into an open iText PDF. It starts a new page on the given document, then
 * writes the date, the consent text, the customer's name and number and a note at fixed
 * coordinates through the given content byte, and underlines the addressee line. The caller owns
 * the document and must keep it open around the call.
 */
package com.sysabex.abi.utils;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;

import java.text.SimpleDateFormat;

public class ContractPDFUtil {

    public static final String DATE_PATTERN = "dd/MM/yyyy";

    public static void add3GPageToContract(Document document, PdfContentByte cb, String firstName, String lastName, String msisdn) throws Exception {
        
        // CP1254 is the Windows Turkish code page, needed for the Turkish letters in the text;
        // false leaves the font unembedded.
        BaseFont helveticaFont = BaseFont.createFont("Helvetica", "CP1254", false);
        BaseFont helveticaBoldFont = BaseFont.createFont("Helvetica-Bold", "CP1254", false);
        BaseFont helveticaItalicFont = BaseFont.createFont("Helvetica-Oblique", "CP1254", false);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_PATTERN);
        // Today's date from the server clock, formatted day first as dd/MM/yyyy.
        String date = simpleDateFormat.format(new java.util.Date());

        // Starts a blank page so the text never lands on the caller's current page.
        document.newPage();

        // Text must sit between beginText and endText. Coordinates are in points from the
        // lower-left corner, and within a paragraph each line is placed by hand 15 points below
        // the previous one.
        cb.beginText();

        cb.setFontAndSize(helveticaFont, 9);

        cb.showTextAligned(Element.ALIGN_LEFT, date, 480, 775, 0);

        cb.showTextAligned(Element.ALIGN_LEFT,
                "ORNEKTEL'e,", 60, 725, 0);
        cb.showTextAligned(
                Element.ALIGN_LEFT,
                "Daha h\u0131zl\u0131 veri iletimi sa\u011flayan 3. nesil geni\u015f bant mobil telekom\u00fcnikasyon sistemleri (3G teknolojisi) \u00fczerinden",
                60, 695, 0);
        cb.showTextAligned(Element.ALIGN_LEFT, "hizmet almay\u0131 onayl\u0131yorum.",
                60, 680, 0);
        cb.showTextAligned(
                Element.ALIGN_LEFT,
                "Bu form ile verilen onay do\u011frultusunda 3G aboneli\u011finin ba\u015flat\u0131lmas\u0131 kar\u015f\u0131l\u0131\u011f\u0131nda  aboneye herhangi bir \u00fccret",
                60, 650, 0);
        cb.showTextAligned(Element.ALIGN_LEFT, "yans\u0131t\u0131lmayacakt\u0131r.", 60, 635,
                0);
        cb.showTextAligned(
                Element.ALIGN_LEFT,
                "Abonenin bu formu imzalad\u0131\u011f\u0131 tarihten sonraki bir d\u00f6nemde, Ornektel 3G \u00fcyeli\u011finin ger\u00e7ekle\u015ftirildi\u011fi/iptal edildi\u011fi",
                60, 605, 0);
        cb.showTextAligned(
                Element.ALIGN_LEFT,
                "kanallardan herhangi birine 3G \u00fcyeli\u011fine ili\u015fkin bu formda belirtti\u011fi beyan\u0131n\u0131n d\u0131\u015f\u0131nda ba\u015fka bir talimat vermesi ",
                60, 590, 0);
        cb.showTextAligned(Element.ALIGN_LEFT,
                "durumda, bu formda belirtilen beyan durumu sona erecektir. ",
                60, 575, 0);

        cb.showTextAligned(Element.ALIGN_LEFT, "Ad Soyad: " + firstName + " "
                + lastName, 60, 535, 0);
        cb.showTextAligned(Element.ALIGN_LEFT, "Gsm No: " + msisdn, 60, 520, 0);

        cb.showTextAligned(Element.ALIGN_LEFT, "\u0130mza", 60, 505, 0);

        // "Not:" in bold at x 60, the regular text from x 80 and the italic quote from x 352 share
        // baseline 460, so lengthening one piece can overlap the next.
        cb.setFontAndSize(helveticaBoldFont, 8);

        cb.showTextAligned(Element.ALIGN_LEFT, "Not:", 60, 460, 0);

        cb.setFontAndSize(helveticaFont, 8);

        cb.showTextAligned(Element.ALIGN_LEFT,
                "3G teknolojisinden faydalanmak istemeyen abonelerimiz, kendi el yaz\u0131lar\u0131 ile", 80, 460,  0);

        cb.setFontAndSize(helveticaItalicFont, 8);

        cb.showTextAligned(Element.ALIGN_LEFT,
                "\"3G teknolojisinden faydalanmak istemiyorum\"", 352, 460,
                0);

        cb.setFontAndSize(helveticaFont, 8);

        cb.showTextAligned(Element.ALIGN_LEFT,
                "yazarak formu imzalamal\u0131d\u0131rlar.", 60, 450, 0);

        // The line is drawn only after the text block is closed, since path operators are not
        // allowed inside it.
        cb.endText();

        // Underline the addressee line
        cb.setLineWidth(0.6f);

        cb.moveTo(60, 724);
        // The stroke runs one point under the addressee's baseline at 725, from x 60 to 236;
        // without stroke() the path is never painted.
        cb.lineTo(236, 724);

        cb.stroke();

    }

}

/*
 * Holds the fixed text and settings for customer notices about contracted campaigns: HTML mail
 * bodies, sender and subject, the mail web service's account and endpoints, and the SMS text with
 * its short number and variant id. All fields are public static and non-final, read directly by
 * name. strHtml and strHtml2 are the two halves of one mail, with table rows placed between them.
 * strHtmlAtt is a whole mail on its own.
 */
package com.sysabex.abi.utils.portout;

public class PortoutMailConstants {

    /**
     * Opens the document, the message paragraph and a bordered 600-pixel table whose header row
     * has three bold columns. It then stops with that table still open, so each row placed after
     * it should have three cells in the same order.
     */
    public static String strHtml = "<html><head>"
            + "                  <title>ExampleTel</title>"
            + "                    <meta http-equiv='Content-Type' content='text/html; charset=ISO-8859-9'>"
            + "                </head>"
            + "                    <body leftmargin='0' topmargin='0' bgcolor='#FFFFFF' marginheight='0' marginwidth='0'>"
            + "                 <table bgcolor='#FFFFFF' border='0' cellpadding='0' cellspacing='0' width='100%'>"
            + "                <tbody>"
            + "        <tr>"
            + "                      <td align='left'>"
            + "                      <table width='600' border='0' cellpadding='0' cellspacing='0'>"
            + "               \t"
            + "                    \t<tr>"
            + "                  \t\t<td>"
            + "                  De\u011ferli M\u00fc\u015fterimiz,  "
            + "<br>A\u015fa\u011f\u0131da detaylar\u0131 belirtilen kontratl\u0131 kampanyalar\u0131n\u0131zdan faydalanmaya devam etmektesiniz."
            + "<br>  Kontrat bitiminden \u00F6nce kampanyalar\u0131n\u0131zdan ayr\u0131lman\u0131z durumunda ilgili hatlar\u0131n\u0131za erken iptal bedeli yans\u0131t\u0131laca\u011f\u0131n\u0131 hat\u0131rlatmak isteriz."
            + "<br> <p>Detayl\u0131 bilgi i\u00e7in Sat\u0131\u015f Y\u00f6neticinizle irtibata ge\u00e7ebilirsiniz. <br>Sayg\u0131lar\u0131m\u0131zla,  <br>ExampleTel<br> "
            + "</td>"
            + "            \t</tr>"
            + "                  \t"
            + "<tr><td>&nbsp;</td></tr>  "
            + "\t<tr><td>&nbsp;</td></tr>  "
            + "\t<tr><td>"
            + "<table width='600' border='1' borderColor='black' cellpadding='0' cellspacing='0'>"
            + "   "
            + "<tr><td><b> GSM NO</td><td><b>KAMPANYA/TEKL\u0130F \u0130SM\u0130</td><td><b>KAMPANYANIN SONA ERECE\u011e\u0130 TAR\u0130H</td></tr>";

    /**
     * Closes the elements strHtml leaves open, in order: the data table, its wrapping cell and
     * row, the outer tbody and table, then body and html. Used without strHtml, it gives
     * unbalanced markup.
     */
    public static String strHtml2 = "</table></td></tr>  "
            + "\t\t                   </tbody></table>"
            + "                            </body></html>";

    /**
     * Uses the same head and message layout as strHtml, with a different second sentence. It is
     * closed right after the spacer rows, with no data table, so it needs no closing fragment.
     */
    public static String strHtmlAtt = "<html><head>"
            + "                  <title>ExampleTel</title>"
            + "                    <meta http-equiv='Content-Type' content='text/html; charset=ISO-8859-9'>"
            + "                </head>"
            + "                    <body leftmargin='0' topmargin='0' bgcolor='#FFFFFF' marginheight='0' marginwidth='0'>"
            + "                 <table bgcolor='#FFFFFF' border='0' cellpadding='0' cellspacing='0' width='100%'>"
            + "                <tbody>"
            + "        <tr>"
            + "                      <td align='left'>"
            + "                      <table width='600' border='0' cellpadding='0' cellspacing='0'>"
            + "               \t"
            + "                    \t<tr>"
            + "                  \t\t<td>"
            + "                  De\u011ferli M\u00fc\u015fterimiz,  "
            + "<br>Ekte detaylar\u0131 belirtilen kontratl\u0131 kampanyalar\u0131n\u0131zdan faydalanmaya devam etmektesiniz."
            + "<br>  Kontrat bitiminden \u00F6nce kampanyalar\u0131n\u0131zdan ayr\u0131lman\u0131z durumunda ilgili hatlar\u0131n\u0131za erken iptal bedeli yans\u0131t\u0131laca\u011f\u0131n\u0131 hat\u0131rlatmak isteriz."
            + "<br> <p>Detayl\u0131 bilgi i\u00e7in Sat\u0131\u015f Y\u00f6neticinizle irtibata ge\u00e7ebilirsiniz. <br>Sayg\u0131lar\u0131m\u0131zla,  <br>ExampleTel<br> "
            + "</td>"
            + "            \t</tr>"
            + "                  \t"
            + "<tr><td>&nbsp;</td></tr>  "
            + "\t<tr><td>&nbsp;</td></tr>  "
            + "\t\t                   </tbody></table>"
            + "                            </body></html>";

    /**
     * Sender name and address, subject and character set for the outgoing mail.
     */
    public static String sender = "EXAMPLETEL5";
    public static String senderMail = "mnp@mail.example";
    public static String mailSubject = "Kontratl\u0131 Kampanyalar\u0131n\u0131z";
    public static String mailChrSet = "UTF-8";

    /**
     * Account and endpoint values for the mail web service's authentication and posting calls.
     */
    public static String mailuser = "example_wsuser";
    public static String mailPass = "<password>";
    public static String postWsdl = "http://mailservice.example/emws/post.asmx";
    public static String authWsdl = "http://mailservice.example/emws/auth.asmx";

    /**
     * Settings for the SMS form of the notice: a variant id, a short number and a message text in
     * plain ASCII, unlike the escaped HTML bodies.
     */
    public static String PORTOUT_SMS_VARIANT_ID = "606875050";
    public static String PORTOUT_SHORT_NUMBER = "4301";
    public static String PORTOUTSMS = "Kontratli kampanya aboneliginiz bulunmaktadir.Kontrat bitiminden once kampanyalarinizdan ayrilmaniz durumunda ilgili hatlariniza erken iptal bedeli yansitilacagini hatirlatmak isteriz.";

}

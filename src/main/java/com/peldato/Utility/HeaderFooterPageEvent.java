package com.peldato.Utility;

import android.app.Activity;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.peldato.R;

/**
 * iText page event that draws, at the end of every page, a header with the app name on the left
 * and the given text (such as "F.Y.: 2019-20") on the right, and a footer with the page number.
 * Both sit in the page margins, so the document needs a top margin that leaves room for the
 * header.
 */
public class HeaderFooterPageEvent extends PdfPageEventHelper {
    private final String appName;
    private final String headerText;
    private final Font headerFont = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
    private final Font footerFont = new Font(Font.FontFamily.HELVETICA, 10);

    public HeaderFooterPageEvent(Activity activity, String headerText) {
        this.appName = activity.getString(R.string.app_name);
        this.headerText = headerText;
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        PdfContentByte canvas = writer.getDirectContent();
        // 30pt above the top margin line, inside the 90pt margin SummaryFragment uses.
        float headerY = document.top() + 30;
        ColumnText.showTextAligned(canvas, Element.ALIGN_LEFT, new Phrase(appName, headerFont),
                document.left(), headerY, 0);
        ColumnText.showTextAligned(canvas, Element.ALIGN_RIGHT, new Phrase(headerText, headerFont),
                document.right(), headerY, 0);
        // Centred halfway into the 36pt bottom margin.
        ColumnText.showTextAligned(canvas, Element.ALIGN_CENTER, new Phrase("Page " + writer.getPageNumber(), footerFont),
                (document.left() + document.right()) / 2, document.bottom() - 18, 0);
    }
}

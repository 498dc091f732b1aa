/*
 * Shows the summary of the tax return held in the static Activity_AddReturnNew.model_return and
 * can export it as a PDF or delete it. onCreateView inflates the layout, binds the views and
 * database helpers, and wires the delete and generate buttons. onResume loads the tax slabs for
 * the return's year and person type, fills the amount views, and calls calculateTax to split the
 * taxable income into one row per slab. createPDF writes a two-column A4 table of the return's
 * figures to external storage and then opens it through viewPdf. createPDF uses taxSlabHelper,
 * which only onResume creates, so it depends on onResume having run first.
 */
package com.peldato.Fragment;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.peldato.DBHelper.DB_Configuration;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Return;
import com.peldato.DBHelper.DB_TaxSlabData;
import com.peldato.Design.Activity_AddReturnNew;
import com.peldato.Model.Model_TaxSlab;
import com.peldato.R;
import com.peldato.Utility.HeaderFooterPageEvent;
import com.peldato.Utility.Utility_CurrencyFormat;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SummaryFragment extends Fragment {

    /**
     * Font path given to iText's FontFactory for every text cell in the PDF.
     */
    public static final String FONT = "assets/helvetica.ttf";

    /**
     * Slabs for the current year and person type, reloaded on each onResume and passed to
     * calculateTax.
     */
    List<Model_TaxSlab> taxSlabs;
    LinearLayout detailLayout;
    TextView totalIncomeView;
    TextView deductionView;
    LinearLayout cessLayout;
    LinearLayout surchargeLayout;
    LinearLayout totalLayout;
    LinearLayout taxPayableLayout;
    TextView cessView;
    TextView cessTitleView;
    TextView surchargeView;
    TextView totalTaxView;
    TextView totalView;
    TextView taxPayableView;
    TextView surchargeHeadView;
    TextView ltcgView;
    TextView interestView;
    TextView reliefView;
    TextView rebateView;
    TextView taxPaidView;
    Activity activity;
    /**
     * Set in init from the activity; onCreateView's parameter of the same name shadows this field
     * there.
     */
    LayoutInflater inflater;
    Button deleteButton;
    Button generateButton;
    /**
     * The helpers are created at different points: configDb in init, returnDb and idDb in
     * onCreateView, taxSlabHelper in onResume. createPDF uses configDb, idDb and taxSlabHelper.
     */
    DB_Configuration configDb;
    DB_Return returnDb;
    DB_GetID idDb;
    DB_TaxSlabData taxSlabHelper;
    public String html = "";


    /**
     * Identifies this storage request in the activity's permission result callback.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted to the application context.
     * It never prompts the user.
     */
    private boolean checkPermission(Activity activity) {

        int result = ContextCompat.checkSelfPermission(activity.getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Shows the system prompt for WRITE_EXTERNAL_STORAGE and returns at once; the answer arrives
     * later through the permission callback.
     */
    private void requestPermission(Activity activity) {

        ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

    }

    /**
     * Opens a PDF stored under the external storage root at directory/file. It must resolve to the
     * same path that createPDF wrote to.
     */
    private void viewPdf(String file, String directory) {

        File pdfFile = new File(Environment.getExternalStorageDirectory() + File.separator + directory + File.separator + file);
        Log.d("viewPdf", "in viewPdf");
        // FileProvider turns the file into a content URI under the authority "<package>.provider",
        // so a provider with that authority and a path covering this directory must be declared
        // for the app.
        Uri path = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", pdfFile);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/pdf");
        // Lets whichever viewer the user picks read the content URI. Without this grant the viewer
        // could not open the file.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Open File"));
    }

    /**
     * create a image of rupees
     *
     */
    Image createRupeeImage() throws BadElementException, IOException {

        // Reads the rupee PNG from assets, decodes it to a Bitmap, re-encodes it losslessly as PNG
        // bytes and wraps those bytes as an iText Image.
        AssetManager am = getActivity().getAssets();
        InputStream inputStream = am.open("images/rupees.png");
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Image image = Image.getInstance(byteArray);
        // Sets the symbol to 12 by 12 points so it sits beside the 16 pt amount text. setCellvalue
        // calls this for every value cell, so the asset is read once per row.
        image.scaleAbsolute(12f, 12f);
        return image;
    }


    /**
     * calculate taxslab wise tax from taxable income and show it per tax slab
     *
     * @param income    amount of Taxable income
     * @param slabs     list of tax slabs
     */

    public void calculateTax(long income, List<Model_TaxSlab> slabs) {
        // Holds the tax for each slab and runs parallel to slabs. Each pass of the loop uses up
        // one slab's width (to minus from) of the remaining income, so the slabs must be in
        // ascending, consecutive order.
        long[] taxSlab = new long[slabs.size()];
        int i = 0;
        // Example with slabs 0–250000 at 0%, 250000–500000 at 5%, and 500000 open-ended at 20%,
        // and an income of 600000. Slab 0 takes 250000 at 0%, giving 0 and leaving 350000. Slab 1
        // takes 250000 at 5%, giving 12500 and leaving 100000. Slab 2 is open-ended and taxes the
        // rest, giving 20000. An income of zero or less skips the loop, so every entry stays 0.
        while (income > 0) {
            // A toAmount of -1 marks the open-ended top slab, which taxes all the income that is
            // left.
            if (slabs.get(i).getToAmount() == -1) {
                taxSlab[i] = income * slabs.get(i).getTaxPercentage() / 100;
                income = 0;
            } else {
                // If the income is exactly the slab width, the difference is 0, so the else branch
                // taxes it and ends the loop. Long division truncates any fraction of a rupee.
                if (income - (slabs.get(i).getToAmount() - slabs.get(i).getFromAmount()) > 0) {
                    taxSlab[i] = (slabs.get(i).getToAmount() - slabs.get(i).getFromAmount()) * slabs.get(i).getTaxPercentage() / 100;
                    income = income - (slabs.get(i).getToAmount() - slabs.get(i).getFromAmount());
                    i = i + 1;
                } else {
                    taxSlab[i] = income * slabs.get(i).getTaxPercentage() / 100;
                    income = 0;
                    i = i + 1;
                }
            }
        }

        // onResume can run many times, so the old rows are cleared first to keep them from piling
        // up.
        detailLayout.removeAllViews();
        // the first slab is always shown; listing stops at the first slab without tax
        for (int item = 0; item < slabs.size() && (item == 0 || taxSlab[item] > 0); item++) {
            View taxslabview = inflater.inflate(R.layout.list_taxslab, null,
                    false);
            TextView heading = taxslabview
                    .findViewById(R.id.taxslab_tv_heading);
            TextView value = taxslabview
                    .findViewById(R.id.taxslab_tv_value);


            // The last slab in the list always gets the "from … to onwords" heading, whatever its
            // toAmount is.
            if (item == slabs.size() - 1) {
                heading.setText("₹"
                        + Utility_CurrencyFormat.currencyFormat(slabs.get(item).getFromAmount() + "") + " to onwords");
            } else {
                heading.setText("₹"
                        + Utility_CurrencyFormat.currencyFormat(slabs.get(item).getFromAmount() + "") + " to ₹" +
                        Utility_CurrencyFormat.currencyFormat(slabs.get(item).getToAmount() + ""));
            }


            value.setText("₹ "
                    + Utility_CurrencyFormat.currencyFormat(taxSlab[item] + ""));

            // Alternates the background on even and odd rows so the slab rows are striped.
            if (item % 2 == 0) {
                taxslabview.setBackgroundColor(getResources().getColor(R.color.step_background));
            } else {
                taxslabview.setBackgroundColor(getResources().getColor(R.color.white));

            }
            long totalTax = 0;
            totalTax = totalTax + taxSlab[item];
            detailLayout.addView(taxslabview);

        }


    }

    /**
     * create a Pdf file
     *
     * @throws DocumentException exception
     * @throws IOException       exception
     */
    public void createPDF() throws DocumentException, IOException {
        float base = 36f;
        // A4 page with a 36 pt margin on the left, right and bottom, and a 90 pt (36 × 2.5) margin
        // at the top.
        Document document = new Document(PageSize.A4, base, base, base * 2.5f, base);

        String directory_path = "IncomeText" + File.separator + "Return";
        // The file is named after the year string for the return's yearID plus " Return.pdf", so
        // exporting the same year again uses the same name.
        String filename = idDb.getYearFromId(Activity_AddReturnNew.model_return.getYearID()) + " Return.pdf";
        String filePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + directory_path;
        File f = new File(filePath);
        // mkdirs creates IncomeText/Return and any missing parent directory before the
        // FileOutputStream opens the file inside it.
        if (!f.exists()) {
            f.mkdirs();
        }

        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(new File(Environment.getExternalStorageDirectory() + File.separator + directory_path + File.separator + filename)));
        Log.d("FilePath", getActivity().getApplication().getExternalFilesDir("Return") + "/" + filename);
        String value = "F.Y.: " + idDb.getYearFromId(Activity_AddReturnNew.model_return.getYearID());
        // The header/footer event carries the "F.Y.: <year>" text. It is registered before
        // document.open() so that its page callbacks also cover the first page.
        HeaderFooterPageEvent event = new HeaderFooterPageEvent(getActivity(), value);
        writer.setPageEvent(event);
        document.open();
        document.newPage();

        Paragraph paragraph = new Paragraph();

        paragraph.setAlignment(Element.ALIGN_LEFT);

        Font fontChunk = FontFactory.getFont(FONT, 30f);
        fontChunk.setStyle(Font.BOLD);

        Font font = FontFactory.getFont(FONT, 20f);
        font.setStyle(Font.BOLD);

        PdfPCell cell = null;
        // Relative widths of 1.5 and 1 give the title column 60% and the value column 40% of the
        // full page width.
        PdfPTable table = new PdfPTable(new float[]{1.5f, 1f});
        table.setWidthPercentage(100);
        table.getDefaultCell().setUseAscender(true);

        // The header row puts the person's name and PAN in 20 pt bold, with only a bottom border,
        // above the figures.
        cell = new PdfPCell(new Phrase(idDb.getPersonFromID(Activity_AddReturnNew.model_return.getPersonID()), font));
        cell.setHorizontalAlignment(Element.ALIGN_BASELINE);
        cell.setBorder(Rectangle.BOTTOM);
        cell.setPaddingTop(20);
        cell.setPaddingBottom(10);
        cell.setPaddingLeft(10);
        cell.setPaddingRight(10);
        table.addCell(cell);

        cell = new PdfPCell(new Phrase("Pan: " + idDb.getPAN(Activity_AddReturnNew.model_return.getPersonID()), font));
        cell.setHorizontalAlignment(Element.ALIGN_BASELINE);
        cell.setBorder(Rectangle.BOTTOM);
        cell.setPaddingTop(20);
        cell.setPaddingBottom(10);
        cell.setPaddingLeft(10);
        cell.setPaddingRight(10);
        table.addCell(cell);
        // The table has two columns, so each title cell followed by its value cell fills exactly
        // one row.
        table.addCell(setCellTitle("Income from Salary"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getIncomeSalary() + "")));

        table.addCell(setCellTitle("Income from House"));

        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getIncomeHouse() + "")));

        table.addCell(setCellTitle("Other Income"));

        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getIncomeOther() + "")));

        table.addCell(setCellTitle("Gross Income"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getGrossIncome() + "")));

        // The Standard Deduction row appears only when the configured standard deduction for the
        // return's year is greater than zero. The value is parsed from the string that configDb
        // returns.
        if (Long.parseLong(configDb.getStdDeduction(Activity_AddReturnNew.model_return.getYearID() + "")) > 0) {
            table.addCell(setCellTitle("Standard Deduction"));
            table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getStdDeduction() + "")));

        }


        table.addCell(setCellTitle("Deduction Amount"));
        // The PDF's deduction is the deduction amount plus the 80G figure. The on-screen deduction
        // in onResume instead adds the system-calculated amount, 80G and the standard deduction.
        long deduction = Activity_AddReturnNew.model_return.getDeductionAmount() + Activity_AddReturnNew.model_return.getSystemCalculated80G();
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(deduction + "")));

        table.addCell(setCellTitle("Taxable Income"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getTaxableIncome() + "")));

        table.addCell(setCellTitle("Tax on Income"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getTaxOnIncome() + "")));

        table.addCell(setCellTitle("Rebate"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getRebate() + "")));

        table.addCell(setCellTitle("After Rebate"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getAfterRebate() + "")));

        table.addCell(setCellTitle("Surcharge"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getSurcharge() + "")));

        // The cess percentage in this title comes from taxSlabHelper for the year and person type.
        // taxSlabHelper is only set in onResume.
        table.addCell(setCellTitle("Education Cess (" + taxSlabHelper.getCess(Activity_AddReturnNew.model_return.getYearID(), idDb.getPersonTypeIDFromPersonID(Activity_AddReturnNew.model_return.getPersonID())) + "%)"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getCess() + "")));

        table.addCell(setCellTitle("Tax + Surcharge + Cess"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getTaxTotal() + "")));

        table.addCell(setCellTitle("Relief"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getRelief() + "")));

        table.addCell(setCellTitle("After Relief"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getAfterRelief() + "")));

        table.addCell(setCellTitle("Interest"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getIntrest() + "")));

        table.addCell(setCellTitle("Tax after Interest"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getTaxAfterIntrest() + "")));


        table.addCell(setCellTitle("Tax Paid"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getTaxPaid() + "")));

        table.addCell(setCellTitle("Net Tax Payable"));
        table.addCell(setCellvalue(Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getNetTaxPayable() + "")));

        paragraph.add(table);

        document.add(paragraph);

        // Closing the document finishes writing the file, so it has to happen before viewPdf hands
        // the file to a viewer.
        document.close();

        viewPdf(filename, directory_path);

    }


    /**
     * initialize all variables
     *
     * @param view of class
     */
    public void init(View view) {
        // Binds every view from the inflated layout. It must run before onResume, which writes
        // into these views.
        detailLayout = view.findViewById(R.id.caldetail_ll_detail);
        totalIncomeView = view.findViewById(R.id.tv_caldetail_totalincome);
        deductionView = view.findViewById(R.id.tv_caldetail_deduction);
        cessLayout = view.findViewById(R.id.llcess);
        surchargeLayout = view.findViewById(R.id.llsurc);
        totalLayout = view.findViewById(R.id.lltotal);
        taxPayableLayout = view.findViewById(R.id.lltaxpayable);
        cessView = view.findViewById(R.id.tv_caldetail_cess);
        cessTitleView = view.findViewById(R.id.tv_caldetail_cess_title);
        surchargeView = view.findViewById(R.id.tv_caldetail_surcharg);
        totalTaxView = view.findViewById(R.id.tv_caldetail_totaltax);
        totalView = view.findViewById(R.id.tv_caldetail_total);
        taxPayableView = view.findViewById(R.id.tv_caldetail_taxpayable);
        surchargeHeadView = view.findViewById(R.id.tv_caldetail_surcharghead);
        ltcgView = view.findViewById(R.id.tv_caldetail_ltcg);
        interestView = view.findViewById(R.id.tv_caldetail_interest);
        reliefView = view.findViewById(R.id.tv_caldetail_reliaf);
        rebateView = view.findViewById(R.id.tv_caldetail_rebate);
        taxPaidView = view.findViewById(R.id.tv_caldetail_taxpaid);
        deleteButton = view.findViewById(R.id.btn_addreturn_delete);
        generateButton = view.findViewById(R.id.btn_addreturn_generate);
        // Inflates the slab rows that calculateTax adds to detailLayout.
        inflater = LayoutInflater.from(getActivity());
        configDb = new DB_Configuration(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Creates the layout, then the views and helpers, then the click listeners. idDb is set
        // here because onResume and createPDF both read it.
        View view = inflater.inflate(R.layout.fragment_summary, container, false);
        activity = getActivity();
        init(view);

        returnDb = new DB_Return(getActivity());
        idDb = new DB_GetID(getActivity());

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is deleted until the user confirms. "No" passes a null listener, so it
                // only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure, you want to Delete ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes the return row and its deductions, both keyed by
                                // Activity_AddReturnNew.rid, then finishes the hosting activity
                                // because the return no longer exists.
                                Activity_AddReturnNew.model_return.setReturnID(Activity_AddReturnNew.rid);
                                returnDb.Delete(Activity_AddReturnNew.rid);
                                returnDb.DeleteDeductions(Activity_AddReturnNew.rid);
                                Toast.makeText(getActivity().getApplicationContext(), "Record deleted successfully", Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();

            }
        });


        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Without the permission this click only asks for it, and the PDF is written
                    // on a later click once it is granted. Failures are printed to the log and
                    // told to the user.
                    if (checkPermission(getActivity())) {
                        createPDF();
                    } else {
                        requestPermission(getActivity());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "PDF could not be created", Toast.LENGTH_SHORT).show();
                } catch (DocumentException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "PDF could not be created", Toast.LENGTH_SHORT).show();
                }


            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        taxSlabHelper = new DB_TaxSlabData(getActivity());
        Model_TaxSlab modelTaxSlab = new Model_TaxSlab();
        taxSlabs = new ArrayList<Model_TaxSlab>();
        // Slabs are chosen by the return's year and by the person type looked up from its person
        // ID.
        taxSlabs = taxSlabHelper.getTaxSlabData(Activity_AddReturnNew.model_return.getYearID(), idDb.getPersonTypeIDFromPersonID(Activity_AddReturnNew.model_return.getPersonID()));
        totalIncomeView.setText("₹ " + Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getGrossIncome() + ""));
        // The on-screen deduction is the system-calculated amount plus 80G plus the standard
        // deduction.
        long deduction = Activity_AddReturnNew.model_return.getSystemCalculated() + Activity_AddReturnNew.model_return.getSystemCalculated80G() + Activity_AddReturnNew.model_return.getStdDeduction();
        deductionView.setText("₹ " + Utility_CurrencyFormat.currencyFormat(deduction + ""));
        // Rebuilds the per-slab rows from the return's taxable income each time the fragment
        // resumes.
        calculateTax(Activity_AddReturnNew.model_return.getTaxableIncome(), taxSlabs);
        taxPayableView.setText("₹ " + Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getTaxPayable() + ""));

        // The alpha runs from 0 to 1 over 430 ms, then reverses and repeats with no end, so the
        // net tax figure keeps fading in and out.
        Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(430);
        animation1.setStartOffset(20);
        animation1.setRepeatMode(Animation.REVERSE);
        animation1.setRepeatCount(Animation.INFINITE);
        totalTaxView.startAnimation(animation1);
        totalTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getNetTaxPayable() + ""));

        totalView.setText("₹ " + Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getTaxOnIncome() + ""));
        rebateView.setText("₹ " + Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getRebate() + ""));
        reliefView.setText("₹ " + Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getRelief() + ""));
        taxPaidView.setText("₹ " + Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getTaxPaid() + ""));
        interestView.setText("₹ " + Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getIntrest() + ""));
        ltcgView.setText("₹ " + Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getCGTax() + ""));
        surchargeView.setText("₹ " + Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getSurcharge() + ""));
        cessView.setText("₹ " + Utility_CurrencyFormat.currencyFormat(Activity_AddReturnNew.model_return.getCess() + ""));
        // The cess percentage on screen comes from Activity_AddReturnNew.cessvalue, not from the
        // slab table that the PDF uses.
        cessTitleView.setText("Cess (" + Activity_AddReturnNew.cessvalue + "%)");
    }

    /**
     * Builds a 16 pt black title cell with left, right and bottom borders and 8 pt padding.
     */
    public PdfPCell setCellTitle(String item) {
        Font font1 = FontFactory.getFont(FONT, 16f);
        font1.setColor(0, 0, 0);
        PdfPCell cell1 = new PdfPCell(new Phrase(item, font1));
        // No title cell or value cell has a top border. Each row's bottom border, together with
        // the header's bottom rule, closes the grid.
        cell1.setBorder(0 | Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM);
        cell1.setVerticalAlignment(Element.ALIGN_BASELINE);
        cell1.setPadding(8);
        return cell1;
    }

    /**
     * Builds a value cell that shows the rupee image, then a space and the already formatted
     * amount, with right and bottom borders only.
     */
    public PdfPCell setCellvalue(String item) throws BadElementException, IOException {
        Font font1 = FontFactory.getFont(FONT, 16f);
        font1.setColor(0, 0, 0);
        PdfPCell cell2 = new PdfPCell();
        cell2.setBorder(0 | Rectangle.RIGHT | Rectangle.BOTTOM);
        Paragraph p = new Paragraph();
        cell2.setVerticalAlignment(Element.ALIGN_BASELINE);
        // Setting changeLeading to true lets the line's leading adjust to the image height, so the
        // 12 pt symbol is not clipped.
        p.add(new Chunk(createRupeeImage(), 0, 0, true));
        Phrase amount = new Phrase(" " + item, font1);
        p.add(amount);
        cell2.addElement(p);
        cell2.setPadding(8);

        return cell2;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check keeps onResume from running before onCreateView has bound the views
        // and idDb.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }
}

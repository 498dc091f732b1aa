/*
 * Shows one deduction's type, maximum amount and maximum percentage, loaded through
 * DB_Deduction.selectdeduction using the int ID extra. The type also becomes the screen title.
 */
package com.peldato.Design;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.DBHelper.DB_Deduction;
import com.peldato.Model.Model_Deduction;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

public class Activity_DeductionDisplay extends AppCompatActivity
{
    DB_Deduction deductionDb;
    Model_Deduction deductionModel;
    TextView deductionTypeView, maxValueView, maxPercentView;
    int deductionId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deduction_display);

        deductionTypeView = findViewById(R.id.tv_system_dedustiontype);
        maxValueView = findViewById(R.id.tv_system_maxvalue);
        maxPercentView = findViewById(R.id.tv_system_maxpercent);

        deductionDb = new DB_Deduction(this);

        // If the ID extra is missing, the result is 0, which is passed to selectdeduction
        // unchanged.
        deductionId = getIntent().getIntExtra("ID", 0);

        deductionModel = new Model_Deduction();
        deductionModel = deductionDb.selectdeduction(deductionId);

        deductionTypeView.setText(deductionModel.getDeductionType());
        setTitle("Deduction : " + deductionModel.getDeductionType());
        // The maximum value is formatted as currency with the rupee sign. The percentage is shown
        // in its plain Java string form followed by %.
        maxValueView.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + deductionModel.getMaxValue()));
        maxPercentView.setText(deductionModel.getPercentage() + "%");
    }
}

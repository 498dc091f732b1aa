/*
 * Turns a list of Model_AssessmentYear entries into list_assessmentyar rows for an adapter-backed
 * list, labelling the assessment year with "A.Y. ", the financial year with "F.Y. ", the CII with
 * "CII: " and the rebate with a rebate caption. Child views are looked up once per inflated row
 * and cached in a holder kept in the row's tag, so recycled rows only rebind their text and
 * background.
 */
package com.peldato.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.Model.Model_AssessmentYear;
import com.peldato.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_AssessmentYear extends BaseAdapter {

	Activity activity;
	private List<Model_AssessmentYear> assessmentYear;

	public Adapter_AssessmentYear(Activity activity,
								  ArrayList<Model_AssessmentYear> assessmentYear) {
		this.activity = activity;
		this.assessmentYear = assessmentYear;
	}

	@Override
	public int getCount() {
		return assessmentYear.size();
	}

	@Override
	public Object getItem(int position) {
		return assessmentYear.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater inflaterr = activity.getLayoutInflater();

		if (convertView == null) {
			// Inflating with a null parent means layout parameters declared on the row's root
			// element are not applied.
			convertView = inflaterr.inflate(R.layout.list_assessmentyar, null);
			holder = new ViewHolder();

			holder.idText = convertView
					.findViewById(R.id.tv_listassessmentyear_id);

			holder.assessmentYearText = convertView
					.findViewById(R.id.tv_listassessmentyear_assessmentyear);

			holder.financialYearText = convertView.
					findViewById(R.id.tv_listassessmentyear_financialtyear);
			holder.ciiText = convertView.
					findViewById(R.id.tv_listassessmentyear_cii);
 			holder.rebateText = convertView.
					findViewById(R.id.tv_listassessmentyear_rebate);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Concatenating with "" makes a String, so setText shows the id as text instead of reading
		// it as a string resource id.
		holder.idText.setText(assessmentYear.get(position).getYearID() + "");

		holder.assessmentYearText.setText("A.Y. "+assessmentYear.get(position)
						.getAssessmentYear().toString());

		holder.financialYearText.setText("F.Y. "+assessmentYear.get(position).getFinancialYear()
				.toString());

		holder.ciiText.setText("CII: "+assessmentYear.get(position).getCII());

		holder.rebateText.setText("Rebate u/s 87A: "+assessmentYear.get(position).getRebate());

		// Stripes follow parity: positions 0, 2 and 4 get white and 1, 3 and 5 get
		// step_background. The colour is set on every bind because a recycled row still carries
		// its old colour.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.white));
		} else {
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.step_background));
		}

		return convertView;
	}

	private class ViewHolder {
		TextView idText;
		TextView assessmentYearText;
		TextView financialYearText;
		TextView ciiText;
		TextView rebateText;
	}
}

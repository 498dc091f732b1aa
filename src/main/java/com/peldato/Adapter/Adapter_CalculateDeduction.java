/*
 * Binds each Model_Deduction to a list_deductioncalculate row: its type id and name, the
 * getDeductionAmount value in the generated column and getSystemCalculated in the limited column.
 * Both amounts are prefixed with "₹ " after passing through Utility_CurrencyFormat. Child views
 * are cached in a holder stored in the row's tag, the icon font loaded in the constructor is
 * reapplied to each arrow view, and rows alternate white and step_background by position parity.
 */
package com.peldato.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.Model.Model_Deduction;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one return's deductions, each with the amount entered and the amount allowed.
 */
public class Adapter_CalculateDeduction extends BaseAdapter {

	Activity activity;
	private List<Model_Deduction> deductionList;
	Typeface iconTypeface;

	public Adapter_CalculateDeduction(Activity activity,
									  ArrayList<Model_Deduction> deductionList) {
		this.activity = activity;
		this.deductionList = deductionList;
		// Reading the font asset here happens once per adapter instead of once per bound row in
		// getView.
		iconTypeface = Typeface.createFromAsset(activity.getAssets(),
				"MaterialIcons-Regular.ttf");
	}

	@Override
	public int getCount() {
		return deductionList.size();
	}

	@Override
	public Object getItem(int position) {
		return deductionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the sibling list adapters, ids here equal positions, so they are distinct but
		// shift whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater inflaterr = activity.getLayoutInflater();

		if (convertView == null) {
			convertView = inflaterr.inflate(R.layout.list_deductioncalculate,
					null);
			holder = new ViewHolder();

			holder.idText = convertView
					.findViewById(R.id.tv_listdeductioncal_id);

			holder.typeText = convertView
					.findViewById(R.id.tv_deductioncal_deductiontype);

			holder.limitedText = convertView
					.findViewById(R.id.tv_deductioncal_limited);

			holder.generatedText = convertView
					.findViewById(R.id.tv_deductioncal_generated);

			holder.arrowIcon = convertView
					.findViewById(R.id.tv_listdeductioncal_arow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.idText.setText(deductionList.get(position).getDeductionTypeID()
				+ "");
		holder.typeText.setText(deductionList.get(position).getDeductionType()
				.toString());

		// The ""+ turns the numeric amount into text before formatting, so an amount of 150000
		// enters currencyFormat as "150000" and the result follows the "₹ " prefix.
		holder.generatedText.setText("₹ "+Utility_CurrencyFormat.currencyFormat(""+deductionList.get(position).getDeductionAmount()));
		holder.arrowIcon.setTypeface(iconTypeface);

		// The limited column shows the allowed amount, getSystemCalculated(), whether or not rows
		// are saved yet; the value dialog caps it at getMaxValue().
		holder.limitedText.setText("₹ "+Utility_CurrencyFormat.currencyFormat(""+deductionList.get(position).
				getSystemCalculated()));

		if (position % 2 == 0) {
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.white));
		} else {
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.step_background));
		}

		return convertView;
	}

	private class ViewHolder {
		TextView idText;
		TextView typeText;
		TextView generatedText;
		TextView limitedText;
		TextView arrowIcon;
	}
}

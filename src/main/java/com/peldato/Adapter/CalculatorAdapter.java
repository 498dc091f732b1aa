/*
 * Supplies a RecyclerView with one tile per CalculatorModel, showing the model's name string
 * resource and its icon drawable resource. Each CalculatorHolder binds its views through
 * ButterKnife when it is created, and onBindViewHolder fills them. A click on a tile hands that
 * model to the OnClickCalculator passed to the constructor.
 */
package com.peldato.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldato.Model.CalculatorModel;
import com.peldato.R;
import com.peldato.custom_textview.BoldTextView;

import java.util.ArrayList;

public class CalculatorAdapter extends RecyclerView.Adapter<CalculatorAdapter.CalculatorHolder> {

    Context context;
    ArrayList<CalculatorModel> calculatorModels;
    OnClickCalculator onClickCalculator;


    public CalculatorAdapter(Context context, ArrayList<CalculatorModel> calculatorModels, OnClickCalculator onClickCalculator) {
        this.context = context;
        this.calculatorModels = calculatorModels;
        this.onClickCalculator = onClickCalculator;
    }

    @Override
    public int getItemCount() {
        return calculatorModels.size();
    }


    @Override
    public void onBindViewHolder(CalculatorHolder holder, int position) {
        // name is a string resource id resolved through the context and icon is a drawable
        // resource id, so both must be valid resources.
        holder.tvCalculatorName.setText(context.getString(calculatorModels.get(position).name));
        holder.ivCalculatorIcon.setImageResource(calculatorModels.get(position).icon);

        // The listener is replaced on each bind and captures this bind's position; a null callback
        // makes taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (this.onClickCalculator != null) {
                this.onClickCalculator.onClick(calculatorModels.get(position));
            }
        });
    }

    @Override
    public CalculatorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalculatorHolder(LayoutInflater.from(context).inflate(R.layout.view_row_dashboard_icon, null));
    }

    class CalculatorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCalculatorIcon)
        ImageView ivCalculatorIcon;
        @BindView(R.id.tvCalculatorName)
        BoldTextView tvCalculatorName;

        public CalculatorHolder(View view) {
            super(view);
            // Fills both @BindView fields from view through the matching binding class, so the
            // layout must contain both ids.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback the host implements to learn which calculator tile was tapped.
     */
    public interface OnClickCalculator {
        void onClick(CalculatorModel calculatorModel);
    }
}

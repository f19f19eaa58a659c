/*
 * A single-button view that carries a stock status reason and a stock transaction, which the
 * caller sets and reads back. The button's click listener is built from this whole view, and
 * OsaClickListener's onStatusClick takes both values as a pair. The button's label and enabled
 * state are set through setText and setEnableButtons.
 */
package com.peldato.pplus2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.common.ui.widget.OsaButtonClickListener;
import app.inventory.model2.StockStatusReason;
import app.inventory.model2.StockTransaction;

import com.peldato.pplus2.migrated.R;

public class TransactionOsaStatus extends LinearLayout
{
	public Button button;
	/**
	 * Stays null until setOnClickListener(OsaClickListener) is called.
	 */
	public OsaClickListener clickListener = null;
	public StockStatusReason osaStatus;
	public StockTransaction osaEntity;


	public TransactionOsaStatus(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		View view = inflate(context, R.layout.view_osa_status, this);

		button = view.findViewById(R.id.bOsaState);
		button.setOnClickListener(new OsaButtonClickListener(this));
	}

	// ========================================================================================
	// PUBLIC METHOD(S)
	// ========================================================================================

	public StockTransaction getOsaEntity()
	{
		return this.osaEntity;
	}


	public StockStatusReason getOsaStatus()
	{
		return this.osaStatus;
	}


	public void setBackgroundColor(boolean isSet)
	{
		// Both branches throw; no colour is applied
		if (isSet)
			throw null;
		else
			throw null;
	}


	/**
	 * This overload only stores the listener; the button's listener set in the constructor stays
	 * as it is, and View's own setOnClickListener is not used.
	 */
	public void setOnClickListener(OsaClickListener listener)
	{
		this.clickListener = listener;
	}


	public void setEnableButtons(boolean enable)
	{
		button.setEnabled(enable);
	}


	public void setOsaEntity(StockTransaction osaEntity)
	{
		this.osaEntity = osaEntity;
	}


	public void setOsaStatus(StockStatusReason osaStatus)
	{
		this.osaStatus = osaStatus;
	}


	public void setText(String text)
	{
		this.button.setText(text);
	}

	// ========================================================================================
	// INNER TYPES
	// ========================================================================================

	public interface OsaClickListener
	{
		void onStatusClick(StockStatusReason osaStatus, StockTransaction osaEntity);
	}
}

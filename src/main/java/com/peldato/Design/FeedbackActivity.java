/*
 * Contact form screen that checks the name and message fields, then posts all four form values
 * through a Retrofit service and reports the outcome. onCreate inflates the layout, looks up the
 * views and builds the dialog and service in initViews, then wires the Send and Clear buttons. The
 * Send handler copies the field text into the shared string fields, and sendFeedBack reads them
 * when it builds the request, so they must be filled before that call. A successful reply reuses
 * the Clear button's handler to empty the form, and a touch released outside the focused field
 * hides the keyboard.
 */
package com.peldato.Design;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.API.ApiClient;
import com.peldato.API.ApiInterface;
import com.peldato.Model.Model_FeedbackResponse;
import com.peldato.R;
import com.peldato.Utility.CheckNetwork;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity {

    private EditText etName, etMobile, etEmail, etMessage;
    private Button btnSend, btnClear;
    ApiInterface apiService;
    /**
     * These start as empty strings. Mobile and email are taken from their fields on every send.
     */
    String name = "", mobile = "", email = "", message = "";
    ProgressDialog progressDialog;

    /**
     * Passes the event on first, so every touch reaches the views as usual, and returns that
     * result unchanged; hiding the keyboard is only a side effect of a release.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean b = super.dispatchTouchEvent(event);
        View currentFocus = getCurrentFocus();
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Hide the keyboard when a touch ends outside the focused text field
        if (currentFocus instanceof EditText) {
            View w = getCurrentFocus();
            if (event.getAction() == MotionEvent.ACTION_UP && !getViewBounds(w).contains(x, y)) {
                InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                input.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return b;
    }

    /**
     * Builds the rectangle from the view's on-screen top-left corner plus its width and height; a
     * field at (40, 300) sized 600 by 120 gives left 40, top 300, right 640, bottom 420.
     */
    protected Rect getViewBounds(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = location[0] + v.getWidth();
        rect.bottom = location[1] + v.getHeight();
        return rect;
    }

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout; the dialog
     * and the service are created once and reused for each send.
     */
    void initViews() {
        etName = findViewById(R.id.et_feedback_name);
        etMobile = findViewById(R.id.et_feedback_mobile);
        etEmail = findViewById(R.id.et_feedback_email);
        etMessage = findViewById(R.id.et_feedback_message);

        btnSend = findViewById(R.id.btn_feedback_send);
        btnClear = findViewById(R.id.btn_feedback_clear);

        progressDialog = new ProgressDialog(FeedbackActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Sending...");

        apiService =
                ApiClient.getClient().create(ApiInterface.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle("Contact Us");

        initViews();

        btnSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // result becomes true on any failed check, and both checks run without an early
                // return, so an empty name and an empty message are flagged together.
                boolean result = false;
                if (etName.getText().length() > 0) {
                    name = etName.getText().toString();
                } else {
                    etName.setError("Enter Name");
                    result = true;
                }

                if (etMessage.getText().length() > 0) {
                    message = etMessage.getText().toString();
                } else {
                    etMessage.setError("Enter proper message");
                    result = true;
                }

                // Mobile and email are optional and are copied even when empty.
                mobile = etMobile.getText().toString();
                email = etEmail.getText().toString();

                if (result == false) {
                    // Offline, nothing is sent, and the form keeps what was typed.
                    if (CheckNetwork.isOnline(FeedbackActivity.this)) {
                        sendFeedBack();
                    } else {
                        new AlertDialog.Builder(FeedbackActivity.this)
                                .setMessage("Internet not available.")
                                .setPositiveButton("Ok", null).show();
                    }
                }
            }

        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Also run after a successful send through performClick, so the form resets the
                // same way as a manual clear.
                etName.setText("");
                etMobile.setText("");
                etEmail.setText("");
                etMessage.setText("");

                etName.requestFocus();
            }
        });

    }

    public void sendFeedBack() {
        // The dialog is shown before the call is queued, and each callback dismisses it; enqueue
        // returns at once, and the callbacks run later on the main thread, so they can touch the
        // views.
        progressDialog.show();

        // The last form values come from the fields set by the Send handler; the other arguments
        // are the same for every request.
        Call<Model_FeedbackResponse> call =
                apiService.sendFeedback("1234", "IncomeTax", "17", "Android", name, mobile, email, message, "");

        call.enqueue(new Callback<Model_FeedbackResponse>() {
            @Override
            public void onResponse(Call<Model_FeedbackResponse> call, Response<Model_FeedbackResponse> response) {
                // The thank-you toast appears, and the form is cleared, only when the server returns
                // result 1; an error status comes with no body. The dialog is dismissed either way.
                if (response.body() != null && response.body().getIsResult() == 1) {
                    Toast.makeText(FeedbackActivity.this, "Thanks for your suggestion.", Toast.LENGTH_LONG).show();
                    btnClear.performClick();
                }
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            // On failure the dialog closes, the user is told, and the form keeps the message.
            @Override
            public void onFailure(Call<Model_FeedbackResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(FeedbackActivity.this, "Feedback not sent. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }
}

/*
 * Collects a job registration form (name, gender, contact, address, email, qualification, tuition,
 * class, experience) and posts it to a web endpoint. The submit click copies the nine fields into
 * the activity's String fields, and validateUser checks them. If they pass, the form is cleared
 * and a BackgroundTask is started with the same nine values in a fixed order. The task shows a
 * progress dialog when a network is available, sends the values as a form-encoded POST, then
 * toasts the result. A failed upload puts the sent values back into the form. The reset button
 * clears the form, and the back button opens MainActivity.
 */
package com.brivatra.aptronsolution;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class Jobs extends Activity implements View.OnClickListener{
    EditText t_name, t_contact, t_address, t_email, t_qual, t_tution, t_experience, t_gen, t_class;
    Button a_submit, a_reset;
    /**
     * Shared form state: onClick fills these from the views, validateUser reads them,
     * doInBackground overwrites them from its params, and onPostExecute reads them to refill the
     * form after a failed upload.
     */
    String Name, Gender, Contact, Address, Email, Qualification, Tution, Class, Experience;
    /**
     * Created in onPreExecute only when a connection is found, and dismissed in onPostExecute.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobs);

        // Each id must exist in the jobs layout; a missing one gives null here, and the listener
        // calls below would then throw.
        t_name = findViewById(R.id.et_name);
        t_gen = findViewById(R.id.et_gender);
        t_contact = findViewById(R.id.et_cnctno);
        t_address = findViewById(R.id.et_address);
        t_email = findViewById(R.id.et_email);
        t_qual = findViewById(R.id.et_qual);
        t_tution = findViewById(R.id.et_tl);
        t_class = findViewById(R.id.et_tc);
        t_experience = findViewById(R.id.et_ed);
        a_submit = findViewById(R.id.btn_submit);

        a_reset = findViewById(R.id.btn_reset);

        // Both buttons go to this activity's onClick, which tells them apart by view id.
        a_submit.setOnClickListener(this);
        a_reset.setOnClickListener(this);
        final Button back_btn = findViewById(R.id.back);
        back_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This activity is not finished here, so it stays on the back stack under
                // MainActivity.
                Intent intent = new Intent(Jobs.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.tr_c, R.anim.tr_d);

            }
        });

    }
    /**
     * Checks every field and sets an error on each one that fails, without stopping at the first,
     * so the user sees all problems at once. It returns false if any check failed. It reads the
     * String fields, so onClick must fill them before calling it.
     */
    public boolean validateUser(){
        boolean isValid = true;
        t_name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // The name error is set only when the name is empty.
        if("".equals(Name) && Pattern.compile("^[a-z]$").matcher(Name).matches() == false){
            t_name.setError("Please enter your Full Name");
            isValid = false;
        }

        // The length comes from the view's current text, for example "98765" has length 5, which
        // is under 10 and shows the error.
        if("".equals(Contact) || t_contact.length() < 10){
            t_contact.setError("Please fill with Minimum Lenght 10");
            isValid = false;
        }
        if ("".equals(Email)){
            t_email.setError("Please fill this field");
            isValid = false;
        }else {
            // The format check runs only on a non-empty email, so an empty field gets the fill-in
            // message instead.
            if (!isEmailValid(Email)) {
                t_email.setError("Invalide Email Address");
                isValid = false;
            }
        }
        if ("".equals(Address)){
            t_address.setError("Please fill the address");
            isValid = false;
        }
        if ("".equals(Qualification)){
            t_qual.setError("Please fill the qualification");
            isValid = false;
        }
        if ("".equals(Tution)){
            t_tution.setError("Please fill this field");
            isValid = false;
        }
        if ("".equals(Class)){
            t_class.setError("Please fill this field");
            isValid = false;
        }
        if ("".equals(Experience)){
            t_experience.setError("Please fill out experience");
            isValid = false;
        }
        // Like the name check, this error is set only when the gender is empty.
        if("".equals(Gender) && Pattern.compile("^[a-z]$").matcher(Gender).matches() == false){
            t_gen.setError("Enter the gender");
            isValid = false;
        }
        return isValid;
    }
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    /**
     * Runs the upload off the UI thread; the nine execute arguments must come in the order
     * doInBackground reads them.
     */
    public class BackgroundTask extends AsyncTask<String,Void,String>{
        String add_info_url;
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work starts.
            if(isConnection()) {
                add_info_url = "";
                progressDialog = new ProgressDialog(Jobs.this);
                progressDialog.setMessage("Uploading Info Please Wait..");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }else{
                // The dialog's Ok button also finishes this activity.
                showConnectionErrorDialog();
            }
        }


        @Override
        protected String doInBackground(String... params) {
            // Index order matches the execute call in onClick: name, gender, contact, address,
            // email, qualification, tuition, class, experience.
            Name = params[0];
            Gender = params[1];
            Contact = params[2];
            Address = params[3];
            Email = params[4];
            Qualification = params[5];
            Tution = params[6];
            Class = params[7];
            Experience = params[8];

            HttpURLConnection httpURLConnection = null;
            try {
                URL url= new URL("https://training-portal.example/portal/jobs.php");
                httpURLConnection = (HttpURLConnection)url.openConnection();

                // setDoOutput is needed so getOutputStream can carry the request body.
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                OutputStream OS = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(OS, "UTF-8"));
                // Builds an application/x-www-form-urlencoded body; URLEncoder turns spaces into
                // '+', so an address "New Delhi" is sent as address=New+Delhi.
                String data = URLEncoder.encode("name", "UTF-8")+"="+URLEncoder.encode(Name,"UTF-8")+"&"+URLEncoder.encode("gender","UTF-8")+"="+URLEncoder.encode(Gender,"UTF-8")+"&"+
                        URLEncoder.encode("contact","UTF-8")+"="+URLEncoder.encode(Contact,"UTF-8")+"&"+URLEncoder.encode("address","UTF-8")+"="+URLEncoder.encode(Address,"UTF-8")+"&"+
                        URLEncoder.encode("email","UTF-8")+"="+URLEncoder.encode(Email,"UTF-8")+"&"+URLEncoder.encode("qualification","UTF-8")+
                        "="+URLEncoder.encode(Qualification,"UTF-8")+"&"+URLEncoder.encode("tution","UTF-8")+ "="+URLEncoder.encode(Tution,"UTF-8")+"&"+
                        URLEncoder.encode("class","UTF-8")+"="+URLEncoder.encode(Class,"UTF-8")+"&"+URLEncoder.encode("experience","UTF-8")+"="+URLEncoder.encode(Experience,"UTF-8");
                bufferedWriter.write(data);
                bufferedWriter.flush();
                bufferedWriter.close();
                OS.close();

                // Opening the input stream completes the request; an HTTP error status such as 404
                // makes it throw an IOException, which is caught below and ends in null.
                InputStream IS = httpURLConnection.getInputStream();
                IS.close();

                httpURLConnection.disconnect();

                // A non-null result tells onPostExecute that the upload succeeded, and the same
                // text is shown as the toast.
                return "Thanks For Registering, will contact You soon...";
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Also releases the connection and its streams when writing or reading failed.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }

            // Reached only after an exception; null tells onPostExecute to restore the form.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // no dialog was created when there was no connection
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Runs on the UI thread, so views may be touched. A failed upload (null) says so and
            // puts the values sent back into the form, which onClick emptied; otherwise the fields
            // are cleared again even if the user typed during the upload.
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Upload failed, please try again", Toast.LENGTH_LONG).show();
                t_name.setText(Name);
                t_gen.setText(Gender);
                t_contact.setText(Contact);
                t_address.setText(Address);
                t_email.setText(Email);
                t_qual.setText(Qualification);
                t_tution.setText(Tution);
                t_class.setText(Class);
                t_experience.setText(Experience);
                return;
            }
            Toast.makeText(getApplicationContext(),result, Toast.LENGTH_LONG).show();
            t_name.setText("");
            t_gen.setText("");
            t_contact.setText("");
            t_address.setText("");
            t_email.setText("");
            t_qual.setText("");
            t_tution.setText("");
            t_class.setText("");
            t_experience.setText("");


        }
    }
    /**
     * Warns that there is no network; pressing Ok closes the dialog and finishes the activity.
     */
    public void showConnectionErrorDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet !!");
        builder.setMessage("Not connected to the network right now. Please turn it on and try again later");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    // this function will check internet connection and return true if it is available and false if it is not available.
    protected boolean isConnection(){
        ConnectivityManager manage  = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manage.getActiveNetworkInfo();
        // Also counts a network that is still connecting as available.
        return (info != null  && info.isConnectedOrConnecting());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                 // The values are copied before validation because validateUser reads these fields
                 // rather than the views.
                 Name = t_name.getText().toString();
                 Gender = t_gen.getText().toString();
                 Contact = t_contact.getText().toString();
                 Address = t_address.getText().toString();
                 Email = t_email.getText().toString();
                 Qualification = t_qual.getText( ).toString();
                 Tution = t_tution.getText().toString();
                 Class = t_class.getText().toString();
                 Experience = t_experience.getText().toString();
                boolean ValidRegistration = validateUser();
                if (ValidRegistration){
                    BackgroundTask backgroundtask = new BackgroundTask();
                    // The form is cleared right after the task starts, before the upload finishes;
                    // onPostExecute refills it if the upload fails.
                    backgroundtask.execute(Name, Gender, Contact, Address, Email, Qualification, Tution, Class, Experience);
                    t_name.setText("");
                    t_gen.setText("");
                    t_contact.setText("");
                    t_address.setText("");
                    t_email.setText("");
                    t_qual.setText("");
                    t_tution.setText("");
                    t_class.setText("");
                    t_experience.setText("");

                }

                break;
            // Reset clears the fields without validation; as the last case it needs no break.
            case R.id.btn_reset:
                 t_name.setText("");
                 t_gen.setText("");
                 t_contact.setText("");
                 t_address.setText("");
                 t_email.setText("");
                 t_qual.setText("");
                 t_tution.setText("");
                 t_class.setText("");
                 t_experience.setText("");

        }
    }

}

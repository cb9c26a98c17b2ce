/*
 * Shows a fixed list of 30 industrial training course titles in a ListView and narrows it as the
 * user types in a search box. An ArrayAdapter binds each title to a row layout, and a TextWatcher
 * passes every change of the search text to the adapter's filter, which updates the visible rows.
 */
package com.brivatra.aptronsolution;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

public class Training extends Fragment {

    private ListView lv;
    EditText inputSearch;
    ArrayAdapter<String> adapter;
    ArrayList<HashMap<String,String>> productList;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.training, container, false);

        // Several titles start with spaces, so their whole-string prefix never matches a search.
        // ArrayAdapter's default filter also tests each space-separated word, so these titles are
        // still found by their words.
        String products[] = {
                "Java Project based 6 Months Industrial Training ",
                "NET Project based 6 Months Industrial Training",
                "PHP Project based 6 Months Industrial Training",
                "Embedded Systems Project based 6 Months Industrial Training",
                "Big Data Hadoop Project based 6 Months Industrial Training",
                "Software Testing Project based 6 Months Industrial Training",
                "Cloud Computing Project based 6 Months Industrial Training",
                "  CAD Civil Project based 6 Months Industrial Training",
                "  CAD Mechanical Project based 6 Months Industrial Training",
                "  Cisco Networking Project based 6 Months Industrial Training",
                "  CCNA Project based 6 Months Industrial Training",
                "  Redhat Linux Project based 6 Months Industrial Training",
                "  Robotics Project based 6 Months Industrial Training",
                "  Android Project based 6 Months Industrial Training",
                "  Iphone iOS Project based 6 Months Industrial Training",
                "  PLC SCADA Project based 6 Months Industrial Training",
                "  ERP Project based 6 Months Industrial Training",
                "  SAS Project based 6 Months Industrial Training",
                "  Data Warehousing Project based 6 Months Industrial Training",
                "  CATIA Project based 6 Months Industrial Training",
                "  ANSYS Project Based 6 Months Industrial Training",
                "  CREO Project based 6 Months Industrial Training",
                "  Ethical-Hacking Project based 6 Months Industrial Training",
                "  MATLAB Project based 6 Months Industrial Training",
                "  PCB Circuit Design Project based 6 Months Industrial Training",
                "  Piping Design Project based 6 Months Industrial Training",
                "  SCADA Project based 6 Months Industrial Training",
                "  SolidWorks Project based 6 Months Industrial Training",
                "  STAAD-Pro Project based 6 Months Industrial Training",
                "  VHDL Project based 6 Months Industrial Training"
                };

        lv =v.findViewById(R.id.list_view);

        inputSearch =v.findViewById(R.id.inputSearch);
        // Adding items to listview

       adapter=new ArrayAdapter<>(getActivity(),R.layout.traininglistitem,R.id.product_name,products);
        lv.setAdapter(adapter);

      inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // When user changed the Text
                Training.this.adapter.getFilter().filter(cs);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
      });




        return v;
    }

}

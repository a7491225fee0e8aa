/*
 * Lets the user pick a province and a city from a two-column picker filled from the bundled
 * provincecity JSON, then returns the choice as the activity result. onCreate first configures the
 * PickerUI and its click listeners while the name lists are still empty. It then parses the
 * resource into provinceData, builds new province and city lists, and passes them to the picker
 * with the first province and its first city selected. Tapping a province refills the city column;
 * doneChoose returns the selections, and cancleChoose closes without setting a result.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.JsonProvinceData;
import com.sylevo.cp365.customview.PickerUI.PickerUI;
import com.sylevo.cp365.customview.PickerUI.PickerUISettings;
import com.sylevo.cp365.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PlaceChoosePickViewActivity extends Activity {
    /**
     * provinceIndex selects the provinceData entry whose cities the listeners load. It stays 0
     * until a province is tapped, which matches the first province selected at start; cityIndex
     * and districtIndex are only recorded.
     */
    int provinceIndex;
    int cityIndex;
    int districtIndex;
    @Bind(R.id.picker_ui_view)
    PickerUI mPickerUI;
    @Bind(R.id.cancle_tv)
    TextView cancelTv;
    private List<String> provinceNames = new ArrayList<>();
    String selectedProvince;
    List<String> cityNames = new ArrayList<>();
    String selectedCity;
    private List<String> districtNames = new ArrayList<>();
    String selectedDistrict;
    private ArrayList<String> unusedNames = new ArrayList<>();
    private ArrayList<String> unusedNames2 = new ArrayList<>();
    ArrayList<JsonProvinceData.DataEntity> provinceData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_layout);
        ButterKnife.bind(this);
        // The lists are still empty here, and provinceNames and cityNames are later replaced by
        // new list objects, so the picker shows data only after setItems is called again further
        // down.
        mPickerUI.setItems(this, provinceNames, 1);
        mPickerUI.setItems(this, cityNames, 2);
        mPickerUI.setColumnCount(2);
        mPickerUI.setItemsClickables(false);
        mPickerUI.setAutoDismiss(false);
        final PickerUISettings pickerUISettings = new PickerUISettings.Builder()
                .withLines()
                .build();
        mPickerUI.slide(0);
        mPickerUI.setSettings(pickerUISettings);
        // The first listener treats a tap as a province choice. It refills cityNames from
        // provinceData at that position, pushes the list to column 2 and, when the list is not
        // empty, selects and scrolls to the first city. A province with no cities leaves
        // selectedCity empty, which doneChoose replaces with the province name.
        mPickerUI.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
            @Override
            public final void onItemClickPickerUI(int position, String grid) {
                provinceIndex = position;
                selectedProvince = grid;
                cityNames.clear();
                // Listeners run after onCreate, so clear and addAll act on the city list created
                // after parsing, not the one passed at setup.
                cityNames.addAll(provinceData.get(provinceIndex).getCities());
                mPickerUI.setItems(PlaceChoosePickViewActivity.this, cityNames,2);
                if (cityNames.size() > 0) {
                    selectedCity = cityNames.get(0);
                    mPickerUI.secondListView.getPickerUIAdapter().handleSelectEvent(2);
                    mPickerUI.secondListView.smoothScrollToPosition(0);
                    mPickerUI.secondListView.setSelection(0);

                } else {
                    selectedCity = "";
                }

            }
        }, new PickerUI.PickerUIItemClickListener() {
            @Override
            public final void onItemClickPickerUI(int position, String grid) {

                cityIndex = position;
                selectedCity = grid;
            }
        }, new PickerUI.PickerUIItemClickListener() {
            // Records a district choice, then, like the province listener, reloads the cities of
            // the current provinceIndex and resets selectedCity to the first one.
            @Override
            public final void onItemClickPickerUI(int position, String grid) {
                districtIndex = position;
                selectedDistrict = grid;
                cityNames.clear();
                cityNames.addAll(provinceData.get(provinceIndex).getCities());
                mPickerUI.setItems(PlaceChoosePickViewActivity.this, cityNames,2);
                if (cityNames.size() > 0) {
                    selectedCity = cityNames.get(0);
                    mPickerUI.secondListView.getPickerUIAdapter().handleSelectEvent(2);
                    mPickerUI.secondListView.smoothScrollToPosition(0);
                    mPickerUI.secondListView.setSelection(0);

                } else {
                    selectedCity = "";
                }

            }
        });
        Gson gson = new Gson();
        InputStream is = getResources().openRawResource(R.raw.provincecity);

        // A parse failure is only printed, leaving provinceData empty; the get(0) calls below need
        // at least one province with at least one city.
        try {
            JsonProvinceData jsonProvinceData = gson.fromJson(StringUtil.readStream(is), JsonProvinceData.class);
            provinceData.addAll(jsonProvinceData.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        provinceNames = new ArrayList<String>();
        cityNames = new ArrayList<String>();
        for (JsonProvinceData.DataEntity data : provinceData) {
            provinceNames.add(data.getState());
        }
        cityNames.addAll(provinceData.get(0).getCities());

        selectedCity = cityNames.get(0);
        mPickerUI.setColumnCount(2);
        selectedProvince = provinceNames.get(0);
        mPickerUI.setItems(this, provinceNames, 1);
        mPickerUI.setItems(this, cityNames, 2);
        mPickerUI.setColorTextCenter(R.color.black);
        mPickerUI.setColorTextNoCenter(R.color.talk_text_gray_102);

        mPickerUI.setBackgroundColorPanel(R.color.white);
        mPickerUI.setLinesColor(getResources().getColor(R.color.talk_text_gray_102));
        mPickerUI.firstListView.getPickerUIAdapter().handleSelectEvent(2);
        mPickerUI.secondListView.getPickerUIAdapter().handleSelectEvent(2);


    }

    @OnClick(R.id.cancle_tv)
    void cancleChoose() {
        finish();
    }

    @OnClick(R.id.yes_tv)
    void doneChoose() {
        Intent intent = new Intent();
        // The picked province and city go back under these keys, spelled exactly as the caller
        // must read them.
        intent.putExtra("firstColum", selectedProvince);
        intent.putExtra("firstColum2", selectedCity);

        // Province "A" with city "B" gives "A B"; with an empty city the province is repeated,
        // giving "A A".
        intent.putExtra("contents",selectedProvince+" "+(TextUtils.isEmpty(selectedCity)?selectedProvince:selectedCity));
        PlaceChoosePickViewActivity.this.setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after destroy nulls the picker and cancel text fields set by the binder.
        ButterKnife.unbind(this);
    }
}

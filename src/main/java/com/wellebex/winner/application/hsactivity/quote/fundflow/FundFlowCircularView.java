/*
 * Fetches fund-flow data, split by order size, for the stock held in the view's tag. It shows the
 * data as a ring of inflow and outflow shares plus a histogram of net flows per order size.
 * requestData posts the query with a cached access token and hands FlowCallback the current
 * request id. handleResponse parses the raw text, fills both child views and reports through
 * onLoadFinished. That method sets a FlowStatus tag on the ring, which chooses between the chart
 * and the empty state.
 */
package com.wellebex.winner.application.hsactivity.quote.fundflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.CacheManager;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonArray;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.http.HttpResponse;
import com.wellebex.winner.network.http.OkHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FundFlowCircularView extends ColligateInfoDetailView {
    private CircularView circularView;
    private View dividerView;
    private HistogramView histogramView;
    /**
     * Column names looked up in the response's "fields" array, in little, medium, large, super
     * order; parseFundFlow returns its pairs in the same order.
     */
    private String[] fieldNames;
    private StockPosition stock;

    /**
     * Copied into each FlowCallback at the moment its request is sent.
     */
    int requestId;
    private long refreshInterval;
    private boolean autoRefresh;
    private boolean loaded;

    public FundFlowCircularView(Context context) {
        super(context);
        this.fieldNames = new String[]{"little", "medium", "large", "super"};
        this.autoRefresh = true;
        this.refreshInterval = 2000;
        this.loaded = false;
        initViews(context);
    }

    public FundFlowCircularView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.fieldNames = new String[]{"little", "medium", "large", "super"};
        this.autoRefresh = true;
        this.refreshInterval = 2000;
        this.loaded = false;
        initViews(context);
    }

    public final void enableAutoRefresh() {
        this.autoRefresh = true;
    }

    private void initViews(Context context) {
        String cloudPollRate = "2000";
        // A numeric rate string replaces the default interval; "2000" leaves it at 2000.
        if (StringUtils.isNumeric(cloudPollRate)) {
            this.refreshInterval = Integer.parseInt(cloudPollRate);
        }
        this.circularView = new CircularView(context);
        this.circularView.setBackgroundColor(-1);
        // Labels and colors pair by index with the ring values built in handleResponse:
        // small-order inflow, combined medium/large/super inflow, combined outflow, small-order
        // outflow.
        this.circularView.setLabels(new String[]{"散户流入", "主力流入", "主力流出", "散户流出"});
        this.circularView.setColors(new int[]{-29891, -959926, -15878263, -10172065});
        this.circularView.resetColor();
        addView(this.circularView);
        this.dividerView = new View(context);
        this.dividerView.setBackgroundColor(getResources().getColor(R.color.divider_line_color));
        addView(this.dividerView);
        this.histogramView = new HistogramView(context);
        this.histogramView.setBackgroundColor(-1);
        this.histogramView.setTitle("资金净流入额 (万元)");
        // These pair by index with netFlows in handleResponse: super, large, medium, then small
        // orders.
        this.histogramView.setLabels(new String[]{"净超大单", "净大单", "净中单", "净小单"});
        addView(this.histogramView);
        // The layout params exist because addView gave the divider default LinearLayout params:
        // full width, 1 px high, 20 dp side margins.
        LayoutParams layoutParams = (LayoutParams) this.dividerView.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = 1;
        layoutParams.leftMargin = StringUtils.dpToPx(20.0f);
        layoutParams.rightMargin = layoutParams.leftMargin;
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse2) {
    }

    @Override
    public final void onFailure(Exception exception) {
    }

    /**
     * Expects data.fundflow to hold a "fields" array of column names and one other key per product
     * code, whose array holds each column's cell. Each chosen cell is itself JSON text for a
     * two-number array of inflow and outflow. Pairs come back only when there is exactly one
     * product row and its code matches the stock's product code, or no stock is given. With fields
     * [little, medium, large, super] and a row "X1" of ["[10,4]","[5,6]","[20,8]","[30,12]"], the
     * result is [[10,4],[5,6],[20,8],[30,12]].
     */
    private static ArrayList<ArrayList<Double>> parseFundFlow(JSONObject jsonObject, String[] fieldNames, StockPosition stockPosition) {
        boolean matched = false;
        ArrayList<ArrayList<Double>> result = new ArrayList<>();
        try {
            JSONObject fundFlow = jsonObject.getJSONObject("data").getJSONObject("fundflow");
            JsonArray fields = fundFlow.getJSONArray("fields");
            ArrayList<String> fieldList = new ArrayList<>();
            for (int i = 0; i < fields.length(); i++) {
                fieldList.add(fields.getString(i));
            }
            JsonArray keys = fundFlow.names();
            ArrayList<ArrayList<String>> rows = new ArrayList<>();
            for (int i = 0; i < keys.length(); i++) {
                ArrayList<String> row = new ArrayList<>();
                String key = keys.getString(i);
                if (!key.equals("fields")) {
                    JsonArray rowValues = fundFlow.getJSONArray(key);
                    row.add(key);
                    // Cells are fetched by the position of each field name within "fields", so
                    // column order in the response does not matter.
                    row.add(rowValues.getString(fieldList.indexOf(fieldNames[0])));
                    row.add(rowValues.getString(fieldList.indexOf(fieldNames[1])));
                    row.add(rowValues.getString(fieldList.indexOf(fieldNames[2])));
                    row.add(rowValues.getString(fieldList.indexOf(fieldNames[3])));
                    rows.add(row);
                }
            }
            if (rows.size() == 1) {
                ArrayList<String> row = rows.get(0);
                if (row.size() == 5) {
                    String code = row.get(0);
                    String prodCode = stockPosition == null ? null : StringUtils.getProdCode(stockPosition);
                    if (prodCode == null || prodCode.equals(code)) {
                        matched = true;
                    }
                    if (matched) {
                        String littleText = row.get(1);
                        String mediumText = row.get(2);
                        String largeText = row.get(3);
                        String superText = row.get(4);
                        // A cell that is not a two-element array is skipped, so the result can
                        // hold fewer than four pairs; handleResponse accepts only four.
                        JsonArray jsonArray = new JsonArray(littleText);
                        if (jsonArray.length() == 2) {
                            double inflow = jsonArray.getDouble(0);
                            double outflow = jsonArray.getDouble(1);
                            ArrayList<Double> pair = new ArrayList<>();
                            pair.add(Double.valueOf(inflow));
                            pair.add(Double.valueOf(outflow));
                            result.add(pair);
                        }
                        jsonArray = new JsonArray(mediumText);
                        if (jsonArray.length() == 2) {
                            double inflow = jsonArray.getDouble(0);
                            double outflow = jsonArray.getDouble(1);
                            ArrayList<Double> pair = new ArrayList<>();
                            pair.add(Double.valueOf(inflow));
                            pair.add(Double.valueOf(outflow));
                            result.add(pair);
                        }
                        jsonArray = new JsonArray(largeText);
                        if (jsonArray.length() == 2) {
                            double inflow = jsonArray.getDouble(0);
                            double outflow = jsonArray.getDouble(1);
                            ArrayList<Double> pair = new ArrayList<>();
                            pair.add(Double.valueOf(inflow));
                            pair.add(Double.valueOf(outflow));
                            result.add(pair);
                        }
                        jsonArray = new JsonArray(superText);
                        if (jsonArray.length() == 2) {
                            double inflow = jsonArray.getDouble(0);
                            double outflow = jsonArray.getDouble(1);
                            ArrayList<Double> pair = new ArrayList<>();
                            pair.add(Double.valueOf(inflow));
                            pair.add(Double.valueOf(outflow));
                            result.add(pair);
                        }
                    }
                }
            }
        } catch (JsonParseException exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Does nothing unless autoRefresh is set. A StockPosition tag replaces the remembered stock;
     * any other tag keeps the previous one. Without a token it reports failure, asks the cache
     * manager for a token and sends nothing. Otherwise it posts the token, the product code if a
     * stock is known, and get_type "byorder", using a fallback base URL when none is configured.
     */
    public final void requestData() {
        String serverUrl;
        if (this.autoRefresh) {
            if (getTag() != null && getTag() instanceof StockPosition) {
                StockPosition stockPosition = (StockPosition) getTag();
                this.stock = stockPosition;
            }
            CacheManager cloudConfig = AppContext.getInstance().getUserManager().getCacheManager();
            String token = cloudConfig.getString("cloud_server_token", null);
            Map params = new HashMap();
            // The id is captured before the post, so the callback carries the id as it was when
            // this request started.
            int currentRequestId = this.requestId;
            if (TextUtils.isEmpty(token)) {
                onLoadFinished(-1);
                cloudConfig.requestCloudToken();
            } else {
                params.put("access_token", token);
                if (this.stock != null) {
                    params.put("en_prod_code", StringUtils.getProdCode(this.stock));
                }
                params.put("get_type", "byorder");
                serverUrl = AppContext.getInstance().getConfig().getValue("cloud_server_url");
                if (StringUtils.isEmpty(serverUrl)) {
                    serverUrl = "https://api.quote.example";
                }
                OkHttpUtil.post(serverUrl + "/quote/v1/fundflow", params, new FlowCallback(this, currentRequestId));
            }
            return;
        }
        this.autoRefresh = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Strips a leading U+FEFF byte order mark before parsing. A non-zero error_no, a missing or
     * invalid body, or fewer than four pairs each end in onLoadFinished(-1). All-zero ring values
     * give 0, and drawn data gives 1.
     */
    public final void handleResponse(String response) {
        int errorNo = 0;
        String content = (response == null || !response.startsWith("\ufeff")) ? response : response.substring(1);
        try {
            double[][] values;
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("error_no")) {
                errorNo = Integer.parseInt(jsonObject.getString("error_no"));
                if (errorNo != 0) {
                    jsonObject.getString("error_info");
                    onLoadFinished(-1);
                    return;
                }
            }
            if (errorNo == 0) {
                ArrayList<ArrayList<Double>> flows = parseFundFlow(jsonObject, this.fieldNames, this.stock);
                if (flows.size() == 4) {
                    ArrayList<Double> little = flows.get(0);
                    ArrayList<Double> medium = flows.get(1);
                    ArrayList<Double> large = flows.get(2);
                    ArrayList<Double> huge = flows.get(3);
                    double littleIn = little.get(0).doubleValue();
                    double littleOut = little.get(1).doubleValue();
                    double mediumIn = medium.get(0).doubleValue();
                    double mediumOut = medium.get(1).doubleValue();
                    double largeIn = large.get(0).doubleValue();
                    double largeOut = large.get(1).doubleValue();
                    double hugeIn = huge.get(0).doubleValue();
                    double hugeOut = huge.get(1).doubleValue();
                    // For little [10,4], medium [5,6], large [20,8] and huge [30,12], the ring
                    // becomes {10, 55, 26, 4} and the net flows become {18, 12, -1, 6}.
                    double[] netFlows = {hugeIn - hugeOut, largeIn - largeOut, mediumIn - mediumOut, littleIn - littleOut};
                    values = new double[][]{{littleIn, mediumIn + largeIn + hugeIn, mediumOut + largeOut + hugeOut, littleOut}, netFlows};
                } else {
                    // empty, so reading values[0] below ends in the catch block
                    values = new double[0][];
                }
                double[] circleValues = values[0];
                if (circleValues == null || circleValues.length == 0) {
                    onLoadFinished(0);
                    return;
                }
                // All-zero ring values are reported as 0, the empty state, instead of drawing a
                // ring with no share.
                boolean hasValue = false;
                for (double value : circleValues) {
                    if (value != 0.0d) {
                        hasValue = true;
                        break;
                    }
                }
                if (hasValue) {
                    double[] ringValues = values[0];
                    if (this.circularView != null) {
                        this.circularView.setValues(ringValues);
                    }
                    double[] netValues = values[1];
                    ArrayList<BarEntry> entries = new ArrayList<>();
                    String[] labels = this.histogramView.getLabels();
                    // Arrays.copyOf trims or pads the labels to exactly one per net value; padded
                    // slots are null and become "" below.
                    String[] names = labels == null ? new String[netValues.length] : Arrays.copyOf(labels, netValues.length);
                    for (int i = 0; i < netValues.length; i++) {
                        String name = names[i];
                        if (name == null) {
                            name = "";
                        }
                        // Bar values are divided by 10,000, so a net flow of 185000 becomes 18.5.
                        entries.add(new BarEntry(name, (float) (netValues[i] / 10000.0d)));
                    }
                    if (this.histogramView != null) {
                        this.histogramView.setEntries(entries);
                    }
                    onLoadFinished(1);
                    return;
                }
                onLoadFinished(0);
                return;
            }
            onLoadFinished(-1);
        } catch (Exception exception) {
            onLoadFinished(-1);
        }
    }

    /**
     * Calls stop on the loading view first. Both -1 and 0 show the ring's empty state; 1 shows the
     * chart and redraws the histogram. Any other code only stops the loading view. postInvalidate
     * lets this run off the UI thread.
     */
    @Override
    protected final void onLoadFinished(int result) {
        this.loadingView.stop();
        if (result == -1) {
            setViewState(FlowStatus.ABNORMAL);
        } else if (result == 1) {
            setViewState(FlowStatus.NORMAL);
            if (this.histogramView != null) {
                this.histogramView.postInvalidate();
            }
        } else if (result == 0) {
            setViewState(FlowStatus.ABNORMAL);
        }
    }

    /**
     * CircularView reads this tag in onDraw to pick the chart or the empty ring.
     */
    private void setViewState(FlowStatus flowStatus) {
        if (this.circularView != null) {
            this.circularView.setTag(flowStatus);
            this.circularView.postInvalidate();
        }
    }
}

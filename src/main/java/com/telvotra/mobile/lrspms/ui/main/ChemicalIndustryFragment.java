package com.telvotra.mobile.lrspms.ui.main;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.util.Constants;

/**
 * 化工：the main screen's chemical-industry tab (the only tab for userType 2), the server's
 * chemical-industry page in a WebView. Everything else, Back included, is MapWebFragment's.
 */
public class ChemicalIndustryFragment extends MapWebFragment {

    public static ChemicalIndustryFragment newInstance() {
        return new ChemicalIndustryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chemical_industry;
    }

    @Override
    protected String getUrl() {
        return Constants.BASE_URL + "chemical/index";
    }
}

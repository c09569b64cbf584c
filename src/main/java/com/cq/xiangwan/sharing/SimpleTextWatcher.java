package com.cq.xiangwan.sharing;

import com.app.main.framework.widget.CommonEditText;

/**
 * The no-op TextWatcher of CommonEditText under the name its importers use.
 */
public class SimpleTextWatcher extends CommonEditText.SimpleTextWatcher {
}

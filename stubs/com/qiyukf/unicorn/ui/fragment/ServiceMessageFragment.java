/* Stand-in for the customer-service chat SDK (chat service, not served): the chat page, empty here. */
package com.qiyukf.unicorn.ui.fragment;

import androidx.fragment.app.Fragment;

public class ServiceMessageFragment extends Fragment {
}

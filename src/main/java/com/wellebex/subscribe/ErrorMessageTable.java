/*
 * Builds a table of error entries from a fixed list of messages, giving each position its own
 * negative code and keeping the table sorted by code. The language field picks which of the two
 * text arrays is used, and ErrorEntryComparator supplies the ordering.
 */
package com.wellebex.subscribe;

import java.util.Collections;
import java.util.Vector;

public final class ErrorMessageTable {
     
    /**
     * Selects the message array: 0 picks the first array and 1 the English one; any other value
     * leaves errortexts null, so nothing is added.
     */
    private int language = 0;
    private Vector<ErrorEntry> entries = new Vector<ErrorEntry>();
     
    /** 加载错误码信息 */
    public final void loadErrorEntries() {
         
        // Reset on each load, so the first array is the one used here.
        language = 0;
         
        String[] chinese = {"", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", ""};
         
        String[] english = {"No Topic Name", "New Event Failed", "Response Event Parse Failed", "Transfer Error", 
                "No Subscribe Item", "Subscribe Index Not Exist", "Timeout Error", "Not Have Topic In Server", 
                "Filter Conditions Illegal", "New Packer Failed", "Pub NO Topic Name", "Pub Topic Not Exist", 
                "Pub Info Init Failed", "New EsbMessage Failed", "Filter Value Error", "In Send Queue Failed",
                "Write File Failed", "Pub Content Is Empty", "Creat MC Dir Error", "No Enough Mem",
                "Publish Permissions calibration failure", "Subscribe Permissions calibration failure",
                "Business Permissions calibration failure", "No Token", "Token Checked Failed", "Service Not Init",
                "Service Topic Not Exist", "Service Topic Is Forbidden", "Cancel Subscribe No Subscribe Index",
                "Cancel Subscribe Must Have Topic And Filter", "Recv Subscribe Ans Not Have This Request",
                "Cancel Subscribe Born Subscribe Can Not Cancel", "Subscribe No Callback Interface", "New Session Failed",
                "Connect Stutas Error", "Session Count Overtop", "No Session Info", 
                "", "Heart Beat Time Out", "ReSend Count OverTop", "Sequeue No Error",
                "T2Sdk Connection Close", "The Topic Hava TickStrategy,Have The Same Subscribe",
                "SubscrbeMgr new mem failed", "Have The Same Subscribe Name", "No Subscribe Name"};
         
        String[] errortexts = null;
         
        if (0 == language) {
             
            errortexts = chinese;
        } else if(1 == language) {
             
            errortexts = english;
        }
         
        if (errortexts != null) {
             
            for (int i = 0; i < errortexts.length; ++i) {
                 
                // Codes run down from -101 by position: index 0 gives -101, index 5 gives -106,
                // and the last of the 46 entries gives -146.
                ErrorEntry entry = new ErrorEntry(-101 - 0 - i, errortexts[i]);
                entries.add(entry);
            }
             
            // Codes fall as the index rises, so sorting ascending reverses insertion order and
            // puts -146 first; entries is not cleared, so a repeat call adds a second set, and the
            // stable sort keeps equal codes in insertion order.
            ErrorEntryComparator entryComparator = new ErrorEntryComparator();
            Collections.sort(entries, entryComparator);
        }
    }
}

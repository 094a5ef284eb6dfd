/*
 * Loads topic definitions from the server with one blocking request and indexes them by name and
 * by number. Each reply row with a non-empty name becomes a TopicInfo. After it is stored, every
 * registered name is compared with it to link parent and child topics whose names differ by a
 * dot-separated suffix. findTopic then looks topics up by name.
 */
package com.wellebex.subscribe;

import com.wellebex.core.data.protocol.model.record.Record;
import com.wellebex.core.data.protocol.model.message.MessageSession;
import com.wellebex.exception.ProcessException;
import com.wellebex.core.net.impl.codec.MessagePacket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TopicRegistry {
     
    /**
     * A later row with the same name or number replaces the earlier one in that map.
     */
    private HashMap<String, TopicInfo> topicsByName = new HashMap<String, TopicInfo>();
    private HashMap<Integer, TopicInfo> topicsByNo = new HashMap<Integer, TopicInfo>();
     
    private Record topicSet;
     
    public final void loadTopics() throws ProcessException {
         
        MessageSession esbMessage = (MessageSession) new MessagePacket();
        esbMessage.setInt("5", 620707);
        esbMessage.setFlags(0);
         
        // Blocks up to 5000 ms; sendSync either returns a non-null reply or throws
        // ProcessException, so reply is not null below.
        MessageSession reply = RequestSender.sendSync(esbMessage, 5000);
         
        // A non-zero priority is treated as a server error, and its error info becomes the
        // exception message.
        if (reply.getPriority() != 0) {
             
            String remoteInfo = reply.getErrorInfo();
            throw new ProcessException(remoteInfo);
        }
         
        topicSet = reply.getRecordList().getRecord(0);
        if (null == topicSet) {
             
            throw new ProcessException("");
        }
         
        // Rewinds the cursor so that each loop pass advances to and reads one row; topicSet itself
        // serves as the current row.
        topicSet.beforeFirst();
        while (topicSet.hasNext()) {
             
            topicSet.next();
             
            TopicInfo topic = new TopicInfo();
            Record  entry = topicSet;
             
            // Sixteen slots hold FilterField1 to FilterField16 at indexes 0 to 15.
            topic.filterFields = new String[16];
            topic.topicName = entry.getString("TopicName");
             
            int result = -1;
            // Rows with a null or empty name keep result at -1 and are skipped entirely.
            if (topic.topicName != null && topic.topicName.length() > 0) {
                 
                topic.topicNo = entry.getInt("TopicNo");
                topic.reliableLevel = entry.getInt("ReliableLevel");
                topic.issuePriority = entry.getInt("IssuePriority");
                topic.msgLifetime = entry.getInt("MsgLifetime");
                topic.status = entry.getInt("Stutas");
                topic.tickStrategy = entry.getInt("TickStrategy");
                topic.businessVerify = entry.getInt("BusinessVerify");
                topic.local = entry.getInt("Local");
                topic.filterFields[0] = entry.getString("FilterField1");
                topic.filterFields[1] = entry.getString("FilterField2");
                topic.filterFields[2] = entry.getString("FilterField3");
                topic.filterFields[3] = entry.getString("FilterField4");
                topic.filterFields[4] = entry.getString("FilterField5");
                topic.filterFields[5] = entry.getString("FilterField6");
                topic.filterFields[6] = entry.getString("FilterField7");
                topic.filterFields[7] = entry.getString("FilterField8");
                topic.filterFields[8] = entry.getString("FilterField9");
                topic.filterFields[9] = entry.getString("FilterField10");
                topic.filterFields[10] = entry.getString("FilterField11");
                topic.filterFields[11] = entry.getString("FilterField12");
                topic.filterFields[12] = entry.getString("FilterField13");
                topic.filterFields[13] = entry.getString("FilterField14");
                topic.filterFields[14] = entry.getString("FilterField15");
                topic.filterFields[15] = entry.getString("FilterField16");   
                topic.subscribeStr = entry.getString("SubscribeStr");
                topic.publishStr = entry.getString("PublishStr");
                topic.topicCrc = entry.getInt("TopicCrc");
                 
                result = 0;
            }
             
            if (0 == result) {
                 
                this.topicsByName.put(topic.topicName, topic);
                this.topicsByNo.put(topic.topicNo, topic);
                 
                // Returns the entry just stored, so topicInfo is never null here.
                TopicInfo topicInfo = this.findTopic(topic.topicName);
                String topicName = topicInfo.topicName;
                 
                // 建立主题之间的父子关系（子主题名为"父主题名."开头）
                Iterator<Map.Entry<String, TopicInfo>> it = this.topicsByName.entrySet().iterator();
                // Scans every registered topic, including those from earlier rows, so a link forms
                // whichever of the pair arrives first.
                while(it.hasNext()) {
                     
                    Map.Entry<String, TopicInfo> entryInfo = it.next();
                     
                    String key = entryInfo.getKey();
                    TopicInfo value = entryInfo.getValue();
                     
                    int cmpValue = 0;
                     
                    if (!topicName.equals(key)) {
                         
                        // The names differ and key starts with topicName, so key is longer, and
                        // index topicName.length() is in range and points just past the shared
                        // prefix.
                        if (key.indexOf(topicName) == 0) {
                             
                            // Example: topicName "a" and key "a.b" give charAt(1) == '.', so "a.b"
                            // becomes a sub-topic of "a"; key "ab" gives 'b' and no link.
                            if (key.charAt(topicName.length() - 1 + 1) == '.') {
                                 
                            	cmpValue = 1;
                            }
                        } else if (topicName.indexOf(key) == 0) {
                             
                            // Mirror case: the new name extends a registered one, so it is added
                            // under it; "a.b.c" links under "a" as well as under "a.b", so each
                            // descendant is linked to every ancestor.
                            if (topicName.charAt(key.length() - 1 + 1) == '.') {
                                 
                            	cmpValue = -1;
                            }
                        }
                         
                        if (1 == cmpValue) {
                             
                            topicInfo.addSubTopic(key);
                        } else if (-1 == cmpValue) {
                             
                            value.addSubTopic(topicName);
                        }
                    }
                }
            }
        }
    }
     
    public final TopicInfo findTopic(String topicName) {
         
        return this.topicsByName.containsKey(topicName) ? 
        this.topicsByName.get(topicName) : null;
    }
}

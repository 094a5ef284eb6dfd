/*
 * Mutable holder for one message-center topic row, whose public fields are assigned directly by
 * its reader; sub-topic names are collected through addSubTopic into a list that starts empty
 * rather than null.
 */
package com.wellebex.subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心主题信息（功能号620707返回的主题列表中的一行）.
 */
public final class TopicInfo {
     
    public String topicName = null;
    public int topicNo = 0;
    public int reliableLevel = 0;
    public int issuePriority = 0;
    public int msgLifetime = 0;
    public int status = 0;
    public int tickStrategy = 0;
    public int businessVerify = 0;
    public int local = 0;
    public int topicCrc = 0;
    public String subscribeStr = null;
    public String publishStr = null;
     
    /**
     * 过滤字段名（FilterField1-16），订阅时过滤值按此顺序排列
     */
    public String[] filterFields = null;
     
    /**
     * 子主题名列表（主题名以"本主题名."开头的主题）
     */
    public List<String> subTopics = new ArrayList<String>();
     
    public final void addSubTopic(String topicName) {
         
        // Appends the parameter, which shadows the topicName field. Duplicates are kept, and the
        // list keeps the order of the calls.
        this.subTopics.add(topicName);
    }
}

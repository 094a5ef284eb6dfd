/*
 * Holds an intraday series of OrderRecord entries and derives a running volume-weighted average
 * price for each entry. setBytes parses a StockQuote body, then buildPrices fills zero prices and
 * rebuilds prices. applyPacket later replaces or appends the last entry from pushed data and
 * rebuilds prices again. Getters read the entry at the inherited currentIndex: getId is a raw
 * price divided by scale, and getValue is treated as a cumulative volume from which increments are
 * derived.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.a.c.a.support.NumberUtils;
import com.wellebex.packet.ItemKey;
import com.wellebex.a.b.quote.OrderRecord;
import com.wellebex.a.b.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 领先指数分时
 */
public final class LeadingIndexChart extends TimeSeriesBase {
	
    private List<OrderRecord> dataItems = new ArrayList<OrderRecord>();
    protected List<Float> prices = new ArrayList<Float>();
    
    /**
     * When ConnectionManager reports port 64, both function id and data tag become 5890 instead of
     * 1794.
     */
    public LeadingIndexChart() {
        super(1794, 1794);
        ConnectionManager config = ConnectionManager.getInstance();
        if (config.getPort() == 64) {
        	setFunctionId(5890);
        	setDataTag(5890);
        }
    }
    
    public LeadingIndexChart(byte[] body) {
        super(body);
        setFunctionId(1794);
        setBytes(body);
    }
    
    @Override
    public final boolean setBytes(byte[] body) {
    	boolean success = false;
        try {
            packet = new StockQuote(body);
            refreshFromPacket();
            snapshot = ((StockQuote) packet).getInfo();
            dataItems = ((StockQuote) packet).getRecords();
            // Runs last because it iterates dataItems through size2, so the records must already
            // be in place.
            buildPrices();
            success = true;
        } catch (Exception e) {
            setErrorInfo("领先指数分时报文解包失败！");
            e.printStackTrace();
            success = false;
        }
        return success;
    }
    
    
    /**
     * Rebuilds prices from scratch. Each increment is the entry's cumulative value minus the last
     * non-zero cumulative seen. A zero price is replaced by the previous entry's price, or by open
     * price times scale for the first entry, and is written back into the record. Example with
     * scale 100 and entries (price 1000, cum 10), (0, 0), (1020, 30): increments are 10, 10, 20;
     * totals are 100, 200, 404 over volumes 10, 20, 40; averages are 10.0, 10.0, 10.1.
     */
    private void buildPrices() {
   	prices = new ArrayList<Float>();
    long volume = 0;
    // 累计量为零的记录沿用上一次计入的量
    long lastVol = 0;
    long lastTime = 0;
    float total = 0;

	for (int i = 0; i < this.size2(); i++) {
		float avr;
		OrderRecord minute = dataItems.get(i);
		OrderRecord preMinute = null;
		if (i != 0) {
			preMinute = dataItems.get(i - 1);
		}
		long vol = 0;
		if (preMinute == null) {
			vol = minute.getValue();
		} else {
			vol = minute.getValue()
					- lastTime;
		}
		long tmpVol = minute.getValue();
		float price = minute.getId();

		if (price == 0) {
			if (i == 0) {
				price = (float) this.getOpenPrice() * scale;
			} else {
				price = dataItems.get(i - 1).getId();
			}
			OrderRecord tmpModel = dataItems.get(i);
			tmpModel.setId((int) price);
			dataItems.set(i, tmpModel);
		}

		if (tmpVol != 0 || preMinute == null) {
			lastVol = vol;
			lastTime = tmpVol;
		}
		volume += lastVol;
		total += (lastVol * price) / scale;
		// Falls back to the plain price when no volume has accrued yet or when the average
		// computes to zero.
		if (volume == 0) {
			avr = price / scale;
		} else {
			avr = (float) total / volume;
			if (avr == 0) {
				avr = price / scale;
			}
		}
		prices.add(avr);   
       	
       }
    }
    @Override
    public final int size2() {
        return dataItems == null ? 0 : dataItems.size();
    }
    
    @Override
    public final boolean select(ItemKey code) {
        boolean success = false;
        if (code != null) {
        	security = code;
        	setPriceLevels(security.getType());
        	format = SecurityInfoReport.formatFor(code);
        	updateScale(code);
            success = true;
        }
        return success;
    }
    
    /**
     * The instanceof test also rejects a null entry. Any index outside the list gives 0.
     */
    @Override
    public final float getCurrentPrice() {
    	return (dataItems != null && dataItems.size() > 0  && (currentIndex >= 0) && (currentIndex<dataItems.size()) && 
    			(dataItems.get(currentIndex) instanceof OrderRecord) ) ? dataItems.get(currentIndex).getId() / scale : 0;
    }
    
    @Override
    public final String getBid1VolumeRaw(){
    	// Shows "--" when NumberUtils.isAllZero holds for the open, current, previous-close and
    	// average prices. Otherwise it returns the current price in the security's format.
    	if (NumberUtils.isAllZero(getOpenPrice(), getCurrentPrice(), getPreClose(), getAveragePrice())) {
			return "--";
		}
		return format.format(getCurrentPrice());
	}
    
    /**
     * Rebuilds the increment at currentIndex by replaying cumulative values from the start. With
     * cumulatives 10, 0, 30, index 1 gives 10 and index 2 gives 30 - 10 = 20. An out-of-range
     * index gives 0.
     */
    @Override
    public final long getAsk1VolumeRaw() {
    	if (!(dataItems!=null && dataItems.size()>0  && (currentIndex >= 0) && (currentIndex<dataItems.size())
    			&& (dataItems.get(currentIndex) instanceof OrderRecord) ))
    		return 0;
    	// Same rule as buildPrices: a zero cumulative keeps the last volume.
    	long lastTime = 0;
    	long lastVol = 0;
    	for (int i = 0; i <= currentIndex; i++) {
    		long t = dataItems.get(i).getValue();
    		if (t != 0 || i == 0) {
    			lastVol = t - lastTime;
    			lastTime = t;
    		}
    	}
    	return lastVol;
    }
    
    @Override
    public final long getAverageVolume() {
    	return getAsk1VolumeRaw() / getLotSize();
    }
    
    /**
     * Reads getCode of the current entry; for pushed entries, applyPacket fills it from the limit
     * flag.
     */
    public final short getCurrentVolumeShort() {
        return (dataItems!=null && dataItems.size()>0  && (currentIndex >= 0) && (currentIndex<dataItems.size())
    			&& (dataItems.get(currentIndex) instanceof OrderRecord) ) ? (short) dataItems.get(currentIndex).getCode() : 0;
    }
    
    /**
     * Returns the largest getCode over all entries. The running value starts at 0, so an empty
     * list or all-negative codes give 0.
     */
    public final short getMaxPriceShort() {
    	int size = size2();
		int max = size - 1;
		short volume = 0;

		if (dataItems != null && dataItems.size() > 0) {
			size = dataItems.size();
			max = max >= 0 && max < size ? max : size - 1;

			for (int i = 0; i <= max; ++i) {
				short val = dataItems.get(i).getCode();
				volume = val > volume ? val : volume;
			}
		}
		return volume;
    }
    
    public final short getBid2VolumeRaw() {
    	int size = size2();
		int max = size - 1;
		short volume = 0;

		if (dataItems != null && dataItems.size() > 0) {
			size = dataItems.size();
			max = max >= 0 && max < size ? max : size - 1;
			
			for (int i = 0; i <= max; ++i) {
				short val;
				OrderRecord data = dataItems.get(i);
				if (i == 0) {
					val = data.getCode();
					volume = val;
				} else {
					val = data.getCode();
					volume = val < volume ? val : volume;
				}
			}
		}
		return volume;
    }
    
    /**
     * Returns the largest increment divided by getLotSize. A zero cumulative yields a negative
     * increment here, which never beats the initial 0. For example, cumulatives 10, 0, 30 give 10,
     * -10, 20, so the result is 20.
     */
    @Override
    public final float getMaxIncrement() {
		int size = size2();
		int max = size - 1;
		float volume = 0;
		// A zero cumulative keeps the last one, as in buildPrices.
		long lastCumulative = 0;
		
		if(dataItems == null || dataItems.size()<=0) return 0;

		size = dataItems.size();
		max = max >= 0 && max < size ? max : size - 1;
		
		for (int i = 0; i <= max; ++i) {
			float val;
			OrderRecord minute = dataItems.get(i);
			OrderRecord preMinute = null;
			if (i != 0) {
				preMinute = (OrderRecord) dataItems.get(i - 1);
			}

			if (minute instanceof OrderRecord) {
				if (preMinute == null) {
					val = minute.getValue();
				} else {
					val = minute.getValue() - lastCumulative;
				}
				if (minute.getValue() != 0 || preMinute == null) {
					lastCumulative = minute.getValue();
				}
			} else {
				val = 0;
			}
			
			volume = volume > val ? volume : val;
		}
    	return volume / this.getLotSize();
    }
    
    /**
     * Combines the highest raw price over the entries with getHighPrice times scale, then divides
     * by scale. buildPrices has already filled zero prices. An empty list yields getHighPrice only
     * when that value is positive.
     */
    @Override
    public final float getHighPrice2() {
		int size = size2();
		float max = 0;

		if (dataItems != null) {
			for (int i = 0; i < size; ++i) {
				float val = dataItems.get(i).getId();
				max = i == 0 ? val : (val > max ? val : max);
			}
			float high = this.getHighPrice() * scale;
			return (float) (high > max ? high : max) / scale;
		}

		return max;
    }
    
    @Override
    public final float getLowPrice2() {
		int size = size2();
		float min = 0;

		if (dataItems != null) {
			for (int i = 0; i < size; ++i) {
				float val = dataItems.get(i).getId();
				min = i == 0 ? val : (val < min ? val : min);
			}
			float low = this.getLowPrice() * scale;
			return (float) (low < min ? low : min) / scale;
		}

		return min;
    }
    
    @Override
    public final float getAveragePrice2(){
    	float price = 0;
    	if(prices != null && prices.size()>0 &&  (currentIndex >= 0) && (currentIndex<prices.size())){
    		price = prices.get(currentIndex);
    	}
    	return price;
    }

    /**
     * Accepts a push only when its queue count is at least the last index: an equal count replaces
     * the last entry, and a larger one appends a new entry. With 5 entries, count 4 replaces entry
     * 4, count 7 appends a sixth, and count 3 is ignored. An empty list accepts any count of -1 or
     * more. Afterwards prices is rebuilt over the whole list.
     */
    @Override
    public final void applyPacket(MainPushDataBase packet) {
    	if (dataItems!=null && size2()-1 <= packet.getQueueCount()) {
    		if(size2()-1 == packet.getQueueCount()){
    			dataItems.remove(size2()-1);
    		}
    		   
    		if(dataItems!=null){
    			OrderRecord orderRecord = new OrderRecord();
    			// The pushed latest price is scaled back to raw integer units to match the parsed
    			// records.
    			orderRecord.setId((int) (packet.getNewPrice() * scale));
    			orderRecord.setValue(packet.getVolume());
    			orderRecord.setCode(packet.getLimitFlag());
    			orderRecord.setLevel(packet.getStatusFlag());
    			orderRecord.setFlags(packet.getSuspendFlag());
    			dataItems.add(orderRecord);

    			buildPrices();    			
    		}
    	}
    	
	}
}

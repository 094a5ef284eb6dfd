/*
 * Holds one day of historical minute records and derives a running volume-weighted average price
 * per minute, using the same steps as LeadingIndexChart. setBytes parses a Snapshot body into a
 * summary meta, its header snapshot and the PriceRecord list, then fills zero prices and builds
 * prices in one pass. Getters read the record at the inherited currentIndex: getId is a raw price
 * divided by scale, and getTime is treated as a cumulative volume. Pushed data is ignored.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.a.c.a.support.NumberUtils;
import com.wellebex.packet.ItemKey;
import com.wellebex.a.b.quote.PriceRecord;
import com.wellebex.a.b.quote.QuoteMeta;
import com.wellebex.a.b.quote.Snapshot;
import com.wellebex.a.b.quote.ValueRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通股票历史分时
 */
public final class StockHistoryMinuteChart extends TimeSeriesBase {
    private ValueRecord minuteModel;
    private QuoteMeta summary;
    private List<PriceRecord> minuteItems = new ArrayList<PriceRecord>();
    protected List<Float> prices = new ArrayList<Float>(); 
    /**
     * On port 64 the function id and data tag become 4868. The ValueRecord request filter is then
     * created.
     */
    public StockHistoryMinuteChart() {
        super(772, 772);
        ConnectionManager config = ConnectionManager.getInstance();
        if (config.getPort() == 64) {
        	setFunctionId(4868);
        	setDataTag(4868);
        }
        minuteModel = new ValueRecord();
        setFrameFilter(minuteModel);
    }
    
    public StockHistoryMinuteChart(byte[] body) {
        super(body);
        setFunctionId(772);
        setBytes(body);
    }
    
    @Override
    public final boolean setBytes(byte[] body) {
        try {
        	packet = new Snapshot(body);
        	
        	// summary, snapshot and minuteItems are set before the average loop, which reads
        	// size2, the open price and scale.
        	summary = ((Snapshot) packet).getInfo().getMeta();
        	snapshot = summary.getHeader();
        	minuteItems = ((Snapshot) packet).getInfo().getEntries();
            refreshFromPacket();
            
            prices = new ArrayList<Float>();
            // 累计量为零的分钟沿用上一次计入的量
            long lastVol = 0;
            long lastTime = 0;
    		long volume = 0;
    		float total = 0;
    	
			// Uses the same averaging as LeadingIndexChart.buildPrices, but reads getTime as the
			// cumulative. With scale 100 and records (price 500, cum 4), (510, 10): increments are
			// 4 and 6, totals 20 and 20 + 30.6 = 50.6, averages 5.0 and 5.06.
			for (int i = 0; i < this.size2(); i++) {
				float avr;
				PriceRecord minute = minuteItems.get(i);
				Object preMinute = null;
				if (i != 0) {
					preMinute = (PriceRecord) minuteItems.get(i - 1);
				}
				long vol = 0;
				if (preMinute == null) {
					vol = minute.getTime();
				} else {
					vol = minute.getTime() - lastTime;
				}
				
				long tmpVol = minute.getTime();
				float price = minute.getId();
				
				// A zero price is taken from the previous record, which is already filled, or from
				// open price times scale. It is stored back into the record so later getters see
				// it.
				if (price == 0) {
					if (i == 0) {
						price = (float) this.getOpenPrice() * scale;
					} else {
						price = (float) minuteItems.get(i - 1).getId();
					}
					PriceRecord tmpModel = (PriceRecord) minuteItems.get(i); 
					tmpModel.setId((int) price);
					minuteItems.set(i, tmpModel);
				}
				
				if (tmpVol != 0 || preMinute == null) {
					lastVol = vol;
					lastTime = tmpVol;
				}
				
				volume += lastVol;
				total += (lastVol * price) / scale;
				if (volume == 0) {
					avr = price / scale;
				} else {
					avr = total / volume;
					if (avr == 0) {
						avr = price / scale;
					}
				}
				prices.add(avr);
			}
            return true;
        } catch (Exception e) {
            setErrorInfo("普通股票历史分时报文解包失败！");
            e.printStackTrace();
            return false;
        }
    }
    
    @Override
    public final void addSecurity(ItemKey code) {
        if (minuteModel != null && code != null) {
            minuteModel.setBody(code);
            appendRecord(code);
        }
    }
    
    public final void setVolume(long volume) {
        if (minuteModel != null) {
            minuteModel.setValue(volume);
        }
    }
    
    @Override
    public final int size2() {
        return minuteItems.size();
    }
    
    /**
     * Sets the security, price levels and format. Unlike LeadingIndexChart.select, it leaves scale
     * as it is.
     */
    @Override
    public final boolean select(ItemKey code) {
        boolean success = false;
        if (code != null) {
        	security = code;
        	setPriceLevels(security.getType());
        	format = SecurityInfoReport.formatFor(code);
            success = true;
        }
        return success;
    }
    
    /**
     * This method and getAveragePrice3 read the summary parsed by setBytes, so they need a
     * successful parse first.
     */
    public final long getTotalAmount() {
        return summary.getCount();
    }
    
    public final float getAveragePrice3() {
        return summary.getTimestamp() / scale;
    }
    
    @Override
    public final float getCurrentPrice() {
    	// Returns 0 once currentIndex is past the last record.
    	if(minuteItems.size()<(currentIndex+1))
    	{
    		return 0;
    	}
        return minuteItems.get(currentIndex).getId() / scale;
    }
    
    @Override
    public final String getBid1VolumeRaw(){
		if (NumberUtils.isAllZero(getOpenPrice(), getCurrentPrice(), getPreClose(), getAveragePrice())) {
			return "--";
		}
		return format.format(getCurrentPrice());
	}
    
    /**
     * Computes the increment at currentIndex. Index 0 returns its cumulative directly; otherwise
     * cumulatives are replayed from the start. Cumulatives 4, 0, 10 give 4 at index 1 and 6 at
     * index 2.
     */
    @Override
    public final long getAsk1VolumeRaw() {
    	if(currentIndex==0)
    		return minuteItems.get(currentIndex).getTime();
    	else {
    		// Same rule as setBytes: a zero cumulative keeps the last volume.
    		long lastTime = 0;
    		long lastVol = 0;
    		for (int i = 0; i <= currentIndex; i++) {
    			long t = minuteItems.get(i).getTime();
    			if (t != 0 || i == 0) {
    				lastVol = t - lastTime;
    				lastTime = t;
    			}
    		}
    		return lastVol;
    	}
    }
    
    public final float getBid2VolumeRaw() {
        return minuteItems.get(currentIndex).getPrice();
    }
    
    /**
     * Returns the largest getPrice over all records, starting from 0, so an empty list gives 0.
     */
    public final float getAsk2VolumeRaw() {
    	int size = size2();
		int max = size - 1;
		float volume = 0;

		if (minuteItems != null && minuteItems.size() > 0) {
			size = minuteItems.size();
			max = max >= 0 && max < size ? max : size - 1;

			for (int i = 0; i <= max; ++i) {
				float val = minuteItems.get(i).getPrice();
				volume = val > volume ? val : volume;
			}
		}
		return volume;
    }
    
    /**
     * Returns the smallest getPrice, seeded from the first record; an empty list gives 0.
     */
    public final float getMinPrice() {
    	int size = size2();
		int max = size - 1;
		float volume = 0;

		if (minuteItems != null && minuteItems.size() > 0) {
			size = minuteItems.size();
			max = max >= 0 && max < size ? max : size - 1;

			for (int i = 0; i <= max; ++i) {
				float val = minuteItems.get(i).getPrice();
				volume = i != 0 ? (val < volume ? val : volume) : val;
			}
		}
		return volume;
    }
    
    /**
     * Returns the largest increment divided by getLotSize. An empty list skips the loop and gives
     * 0. A zero-cumulative record's negative increment never wins.
     */
    @Override
    public final float getMaxIncrement() {
		int size = size2();
		int max = size - 1;
		float volume = 0;
		// A zero cumulative keeps the last one, as in setBytes.
		long lastCumulative = 0;

		for (int i = 0; i <= max; ++i) {
			float val;
			PriceRecord minute = minuteItems.get(i);
			PriceRecord preMinute = null;
			if (i != 0) {
				preMinute = (PriceRecord) minuteItems.get(i - 1);
			}

			if (minute instanceof PriceRecord) {
				if (preMinute == null) {
					val = minute.getTime();
				} else {
					val = minute.getTime() - lastCumulative;
				}
				if (minute.getTime() != 0 || preMinute == null) {
					lastCumulative = minute.getTime();
				}
			} else {
				val = 0;
			}
			
			volume = volume > val ? volume : val;
		}
    	return volume / this.getLotSize();
    }
    
    @Override
    public final float getHighPrice2() {
		int size = size2();
		float max = 0;

		if (minuteItems != null && minuteItems.size() > 0) {
			for (int i = 0; i < size; ++i) {
				float val = minuteItems.get(i).getId();
				max = i == 0 ? val : (val > max ? val : max);
			}
			float high = this.getHighPrice() * scale;
			return (float) (high > max ? high : max) / scale;
		}

		return max;
    }
    
    /**
     * With no records, the minimum stays 0 before it is compared with getLowPrice times scale.
     */
    @Override
    public final float getLowPrice2() {
		int size = size2();
		float min = 0;

		for (int i = 0; i < size; ++i) {
			float val = minuteItems.get(i).getId();
			min = i == 0 ? val : (val < min ? val : min);
		}
		float low = this.getLowPrice() * scale;

		return (float) (low < min ? low : min) / scale;
	}
    
    /**
     * Any failure, such as currentIndex outside prices, yields 0.
     */
    @Override
    public final float getAveragePrice2(){
    	float price = 0;
    	try {
    		price = prices.get(currentIndex);
		} catch (Exception e) {
			
		}
    	return price;
    }
    
    @Override
    public final long getAverageVolume() {
    	return getAsk1VolumeRaw() / getLotSize();
    }

	/**
	 * Push data is ignored, so the history series changes only through setBytes.
	 */
	@Override
	public final void applyPacket(MainPushDataBase packet) {
		return;
	}
}

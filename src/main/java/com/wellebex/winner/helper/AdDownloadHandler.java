/*
 * Receives the answers to download requests sent by AdDownloadTask. For each answer it saves any
 * returned file to the cache, hands the file to AdvertiseHelper and removes the request's key from
 * the owner's pending map. Every answer, whether it succeeded or failed, raises the owner's
 * response counter under the owner's lock. When that counter equals the pending count and the map
 * is empty, the "needupdate" prefix is stripped from the three stored config values and the queued
 * images are applied.
 */
package com.wellebex.winner.helper;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.FileContent;

import java.io.File;
import java.io.FileOutputStream;

final class AdDownloadHandler extends Handler {
    final AdvertiseHelper owner;

    AdDownloadHandler(AdvertiseHelper advertiseHelper) {
        owner = advertiseHelper;
    }

    @Override
    public final void handleMessage(Message message) {
        if ((message.obj != null) && ((message.obj instanceof ProtocolMessage))) {
            ProtocolMessage protocolMessage = (ProtocolMessage) message.obj;
            // A nonzero priority marks a failed request. Only its error text is logged, but the
            // request is still counted as answered below, so failures do not block completion.
            if (protocolMessage.getPriority() != 0) {
                FileLogger.info("--------->download failed " + protocolMessage.getErrorInfo());
            } else {
                // Only status 303 carries a file. Any other status skips the save and goes
                // straight to the bookkeeping.
                if (protocolMessage.getStatus() == 303) {
                    FileContent fileContent = new FileContent(protocolMessage.getPayload());
                    byte[] fileBytes = fileContent.getFileBytes();
                    // Slashes are flattened so the name stays a single file in the cache
                    // directory, e.g. "img/top.png" becomes "macs_img_top.png".
                    String fileName = "macs_" + fileContent.getFileName().replace("/", "_");
                    try {
                        File file = AdvertiseHelper.newCacheFile(owner, fileName);
                        FileOutputStream outputStream = new FileOutputStream(file);
                        outputStream.write(fileBytes);
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception e) {
                        FileLogger.info("AdvertiseHelper", "save macs file failed " + e);
                    }
                    // This runs even when writing the file threw. The retry count is the same key
                    // that AdDownloadTask stored in pendingByIndex.
                    owner.applyDownloadedImage(fileName, protocolMessage.getRetryCount());
                }
            }
            owner.pendingByIndex.remove(protocolMessage.getRetryCount());
            synchronized (owner.lock) {
                owner.version = (1 + owner.version);
                FileLogger.info("--------->responseNum   " + owner.version + " num----->" + owner.pendingCount + "  eventId  " + protocolMessage.getRetryCount());
                // all responses are in: drop the "needupdate" marker from the stored versions
                if ((owner.version == owner.pendingCount) && (owner.pendingByIndex.isEmpty())) {

                    String advertisement = owner.configStore.getValue("advertisement");
                    // substring(10) removes exactly the ten characters of "needupdate".
                    if (advertisement.startsWith("needupdate")) {
                        owner.configStore.setValue("advertisement", advertisement.substring(10));
                    }
                    String financialProducts = owner.configStore.getValue("financial_products");
                    if (financialProducts.startsWith("needupdate")) {
                        owner.configStore.setValue("financial_products", financialProducts.substring(10));
                    }
                    String myStockFinancialProducts = owner.configStore.getValue("my_stock_financial_products");
                    if (myStockFinancialProducts.startsWith("needupdate")) {
                        owner.configStore.setValue("my_stock_financial_products", myStockFinancialProducts.substring(10));
                    }

                    owner.applyPendingImages();
                }
            }
        }

    }
}

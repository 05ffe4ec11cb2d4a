/*
 * Records the progress of one OSS transfer from SDK events and prints each step to standard
 * output. The SDK calls progressChanged, and callers read the state through the getters.
 * totalBytes stays -1 until a content-length event arrives, bytesTransferred grows with each
 * byte-transfer event, and completed or failed events set finished and record success.
 */
package com.evvibex.payment.service.oss;

import com.aliyun.oss.event.ProgressEvent;
import com.aliyun.oss.event.ProgressEventType;
import com.aliyun.oss.event.ProgressListener;

public class SimpleProgressListener implements ProgressListener {
    private long bytesTransferred = 0;
    /**
     * -1 means the total is not yet known, which switches the progress message to the "unknown"
     * form.
     */
    private long totalBytes = -1;
    private boolean succeed = false;
    private boolean finished = false;

    public boolean isFinished() {
		return finished;
	}
    public long getBytesTransferred() {
		return bytesTransferred;
	}
    public long getTotalBytes() {
		return totalBytes;
	}
    public boolean isSucceed() {
		return succeed;
	}
    public void progressChanged(ProgressEvent progressEvent) {
        long bytes = progressEvent.getBytes();
        ProgressEventType eventType = progressEvent.getEventType();
        switch (eventType) {
        case TRANSFER_STARTED_EVENT:
        	System.out.println("Started......");
            break;
		case REQUEST_CONTENT_LENGTH_EVENT:
            this.totalBytes = bytes;
            System.out.println(this.totalBytes + " bytes in total will be transfered");
            break;
        case REQUEST_BYTE_TRANSFER_EVENT:
            this.bytesTransferred += bytes;
            if (this.totalBytes != -1) {
                // Integer percent, truncated: 512 of 2048 bytes gives 25.
                int percent = (int)(this.bytesTransferred * 100.0 / this.totalBytes);
                System.out.println( bytes + " bytes have been transferred at this time, transfer progress: " +
                        percent + "%(" + this.bytesTransferred + "/" + this.totalBytes + ")");
            } else {
                System.out.println( bytes + " bytes have been transferred at this time, transfer ratio: unknown(" +
                		this.bytesTransferred + "/...)");
            }
            break;
        case TRANSFER_COMPLETED_EVENT:
        	this.succeed = true;
        	this.finished = true;
            System.out.println("Succeed to transfer, " + this.bytesTransferred + " bytes have been transferred in total");
            break;
        case TRANSFER_FAILED_EVENT:
        	this.succeed = false;
        	this.finished = true;
            System.out.println("Failed to transfer, " + this.bytesTransferred + " bytes have been transferred");
            break;
        // Other event types are ignored and leave the state unchanged.
        default:
            break;
        }
    }
}

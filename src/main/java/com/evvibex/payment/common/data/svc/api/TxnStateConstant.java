/*
 * Deprecated integer codes for transaction events and states, grouped in two nested classes;
 * TxnStateContext and TxnStateTable use TxnStateEnums instead.
 */
package com.evvibex.payment.common.data.svc.api;

@Deprecated
public class TxnStateConstant {

    @Deprecated
    public class Events {
        /**
         * Values are hexadecimal, e.g. 0x0b is 11; States.Ordered is also 0x0b, so a bare int does
         * not show its group.
         */
        public static final int Request = 0x0b;
        public static final int Validate_OK = 0x15;
        public static final int Validate_Failed = 0x16;
        public static final int RouteAndRisk_OK = 0x1f;
        public static final int RouteAndRisk_Failed = 0x20;

        public static final int Result_Pending = 0x28;
        public static final int Result_OK = 0x29;
        public static final int Result_Failed = 0x2a;
        public static final int Error = 0x5b;
    }

    @Deprecated
    public class States {
        public static final int Init = 0x00;
        public static final int Requested = 0x0a;
        public static final int Ordered = 0x0b;
        public static final int Started = 0x14;
        public static final int OK = 0x1f;
        public static final int Failed = 0x20;
    }

}

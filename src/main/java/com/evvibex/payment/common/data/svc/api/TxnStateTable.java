/*
 * Holds the transaction state machine: entries that pair a current state and an event with a next
 * state and an ordered list of actions, plus a static registry mapping each action to its handler.
 * The handler classes' init methods are called once when the class initializes, and getInstance
 * builds one shared table from stEntries on first use. TxnStateContext looks transitions up
 * through getInstance().get with its current state and treats a null entry as an invalid
 * transition; getActionHandler resolves the handler for an action. saveTable and loadTable write
 * stEntries to a UTF-8 JSON file and read it back.
 */
package com.evvibex.payment.common.data.svc.api;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.svc.impl.act.AdjustCommitTxnActHandler;
import com.evvibex.payment.common.data.svc.impl.act.AdjustRestartCommitTxnActHandler;
import com.evvibex.payment.common.data.svc.impl.act.AdjustRollbackTxnActHandler;
import com.evvibex.payment.common.data.svc.impl.act.AdjustTxnToFailActHandler;
import com.evvibex.payment.common.data.svc.impl.act.CommitTxnActHandler;
import com.evvibex.payment.common.data.svc.impl.act.CreateTxnActHandler;
import com.evvibex.payment.common.data.svc.impl.act.ErrorActHandler;
import com.evvibex.payment.common.data.svc.impl.act.ExitActHandler;
import com.evvibex.payment.common.data.svc.impl.act.NoopActHandler;
import com.evvibex.payment.common.data.svc.impl.act.RespErrorActHandler;
import com.evvibex.payment.common.data.svc.impl.act.RespOkActHandler;
import com.evvibex.payment.common.data.svc.impl.act.RollbackTxnActHandler;
import com.evvibex.payment.common.data.svc.impl.act.StartTxnActHandler;
import com.evvibex.payment.common.data.svc.impl.act.TxnFailStateActHandler;
import com.evvibex.payment.common.data.svc.impl.act.TxnOkStateActHandler;
import com.evvibex.payment.common.data.svc.impl.act.TxnOtherStateActHandler;
import com.evvibex.payment.common.data.svc.impl.act.UpdateTxnActHandler;
import com.evvibex.payment.common.data.svc.impl.act.UpdateTxnForAdjustActHandler;
import com.evvibex.payment.common.utils.JsonUtils;
import com.evvibex.payment.service.api.StateTable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The getKey and get overrides below set this table's key format and narrow results to
 * TxnStateTableEntry. The entry data lives in the static stEntries array and the handlers in the
 * static actions map, both shared by every instance.
 */
public class TxnStateTable extends StateTable<TxnStateEnums.STATE, TxnStateEnums.EVENT, TxnStateEnums.ACTION> {

    /**
     * Declared before the static block, and static initializers run in textual order, so the map
     * already exists when the init calls below run. One handler per action.
     */
    protected static Map<TxnStateEnums.ACTION, TxnStateActionHandler> actions = new HashMap<>();

    static {
        // Runs once, at class initialization, in the listed order. Because registerAction keeps
        // the first registration, if two of these inits registered the same action, the earlier
        // call in this list would win.
        NoopActHandler.init();
        CreateTxnActHandler.init();
        StartTxnActHandler.init();
        CommitTxnActHandler.init();
        RollbackTxnActHandler.init();
        UpdateTxnActHandler.init();
        TxnOkStateActHandler.init();
        TxnFailStateActHandler.init();
        TxnOtherStateActHandler.init();
        ErrorActHandler.init();
        ExitActHandler.init();
        RespErrorActHandler.init();
        RespOkActHandler.init();
        AdjustRestartCommitTxnActHandler.init();
        AdjustCommitTxnActHandler.init();
        AdjustRollbackTxnActHandler.init();
        UpdateTxnForAdjustActHandler.init();
        AdjustTxnToFailActHandler.init();
    }

    /**
     * Action order within an entry matters: the state actions come first and updateTxn after them,
     * so the record is updated after the state and any rollback or commit; error, which throws,
     * comes last.
     */
    protected static TxnStateTableEntry[] stEntries = new TxnStateTableEntry[]{
            // Requested
            new TxnStateTableEntry(TxnStateEnums.STATE.Init, TxnStateEnums.EVENT.Request, TxnStateEnums.STATE.Requested,
                    new TxnStateEnums.ACTION[0]),
            // Requested---->Failed
            new TxnStateTableEntry(TxnStateEnums.STATE.Requested, TxnStateEnums.EVENT.Error, TxnStateEnums.STATE.Failed,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.error}),
            // Requested---->Failed
            new TxnStateTableEntry(TxnStateEnums.STATE.Requested, TxnStateEnums.EVENT.FatalError, TxnStateEnums.STATE.Failed,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.error}),
            // Requested---->Failed
            new TxnStateTableEntry(TxnStateEnums.STATE.Requested, TxnStateEnums.EVENT.Validate_Failed, TxnStateEnums.STATE.Failed,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.error}),
            // Requested---->Ordered(pay)
            new TxnStateTableEntry(TxnStateEnums.STATE.Requested, TxnStateEnums.EVENT.Validate_OK, TxnStateEnums.STATE.Ordered,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.createTxn}),
            //Requested---> peddingApprove(withdraw)
            new TxnStateTableEntry(TxnStateEnums.STATE.Requested, TxnStateEnums.EVENT.ValidateWithdraw_OK, TxnStateEnums.STATE.PeddingAppr,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.createTxn}),

            // PeddingAppr-->Approve
            new TxnStateTableEntry(TxnStateEnums.STATE.PeddingAppr, TxnStateEnums.EVENT.Approve, TxnStateEnums.STATE.Ordered,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.noop}),
            //PenddingAppr-->Reject
            new TxnStateTableEntry(TxnStateEnums.STATE.PeddingAppr, TxnStateEnums.EVENT.Reject, TxnStateEnums.STATE.Failed,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.txnFailState, TxnStateEnums.ACTION.respError, TxnStateEnums.ACTION.updateTxn, TxnStateEnums.ACTION.error}),


            // Ordered---->Failed
            new TxnStateTableEntry(TxnStateEnums.STATE.Ordered, TxnStateEnums.EVENT.Error, TxnStateEnums.STATE.Failed, new TxnStateEnums.ACTION[]{
                    TxnStateEnums.ACTION.txnFailState, TxnStateEnums.ACTION.respError, TxnStateEnums.ACTION.updateTxn, TxnStateEnums.ACTION.error}),
            // Ordered---->Failed
            new TxnStateTableEntry(TxnStateEnums.STATE.Ordered, TxnStateEnums.EVENT.FatalError, TxnStateEnums.STATE.Failed, new TxnStateEnums.ACTION[]{
                    TxnStateEnums.ACTION.txnFailState, TxnStateEnums.ACTION.respError, TxnStateEnums.ACTION.updateTxn, TxnStateEnums.ACTION.error}),
            // Ordered---->Failed
            new TxnStateTableEntry(TxnStateEnums.STATE.Ordered, TxnStateEnums.EVENT.RouteAndRisk_Failed,
                    TxnStateEnums.STATE.Failed, new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.txnFailState, TxnStateEnums.ACTION.respError,
                    TxnStateEnums.ACTION.updateTxn, TxnStateEnums.ACTION.error}),
            // Ordered---->Started
            new TxnStateTableEntry(TxnStateEnums.STATE.Ordered, TxnStateEnums.EVENT.RouteAndRisk_OK, TxnStateEnums.STATE.Started,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.startTxn, TxnStateEnums.ACTION.updateTxn}),

            //  Started----> Pending
            new TxnStateTableEntry(TxnStateEnums.STATE.Started, TxnStateEnums.EVENT.Result_Pending, TxnStateEnums.STATE.Started,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.updateTxn}),
            // Started----> Other
            new TxnStateTableEntry(TxnStateEnums.STATE.Started, TxnStateEnums.EVENT.Error, TxnStateEnums.STATE.Other, new TxnStateEnums.ACTION[]{
                    TxnStateEnums.ACTION.txnOtherState, TxnStateEnums.ACTION.respError, TxnStateEnums.ACTION.updateTxn, TxnStateEnums.ACTION.error}),
            // Started---->Failed
            new TxnStateTableEntry(TxnStateEnums.STATE.Started, TxnStateEnums.EVENT.FatalError, TxnStateEnums.STATE.Failed, new TxnStateEnums.ACTION[]{
                    TxnStateEnums.ACTION.txnFailState, TxnStateEnums.ACTION.rollbackTxn, TxnStateEnums.ACTION.respError,
                    TxnStateEnums.ACTION.updateTxn}),
            // Started---->Failed
            new TxnStateTableEntry(TxnStateEnums.STATE.Started, TxnStateEnums.EVENT.Result_Failed, TxnStateEnums.STATE.Failed,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.txnFailState, TxnStateEnums.ACTION.rollbackTxn, TxnStateEnums.ACTION.respError,
                            TxnStateEnums.ACTION.updateTxn}),
            // Started---->OK
            new TxnStateTableEntry(TxnStateEnums.STATE.Started, TxnStateEnums.EVENT.Result_OK, TxnStateEnums.STATE.OK,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.txnOkState, TxnStateEnums.ACTION.commitTxn, TxnStateEnums.ACTION.updateTxn}),

            // Result_OK->OK
            new TxnStateTableEntry(TxnStateEnums.STATE.OK, TxnStateEnums.EVENT.Result_OK, TxnStateEnums.STATE.OK,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.noop}),
            // Result_Failed->Failed
            new TxnStateTableEntry(TxnStateEnums.STATE.Failed, TxnStateEnums.EVENT.Result_Failed, TxnStateEnums.STATE.Failed,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.noop}),
            // Error->Failed
            new TxnStateTableEntry(TxnStateEnums.STATE.Failed, TxnStateEnums.EVENT.Error, TxnStateEnums.STATE.Failed,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.noop}),
            // FatalError->Failed
            new TxnStateTableEntry(TxnStateEnums.STATE.Failed, TxnStateEnums.EVENT.FatalError, TxnStateEnums.STATE.Failed,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.noop}),

            // Started---->Other
            new TxnStateTableEntry(TxnStateEnums.STATE.Started, TxnStateEnums.EVENT.OrderTimeout, TxnStateEnums.STATE.Other,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.txnOtherState, TxnStateEnums.ACTION.respError, TxnStateEnums.ACTION.updateTxn, TxnStateEnums.ACTION.error}),

            /*
             * Notify Adjust
             */
            new TxnStateTableEntry(TxnStateEnums.STATE.Started, TxnStateEnums.EVENT.AdjustTxn_OK, TxnStateEnums.STATE.OK,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.commitTxnAdjust, TxnStateEnums.ACTION.updateTxnForAdjust}),
            new TxnStateTableEntry(TxnStateEnums.STATE.Started, TxnStateEnums.EVENT.AdjustTxn_Failed, TxnStateEnums.STATE.Failed,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.rollbackTxnAdjust, TxnStateEnums.ACTION.updateTxnForAdjust}),
            new TxnStateTableEntry(TxnStateEnums.STATE.Failed, TxnStateEnums.EVENT.AdjustTxn_OK, TxnStateEnums.STATE.OK,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.restartCommitTxnAdjust, TxnStateEnums.ACTION.updateTxnForAdjust}),
            new TxnStateTableEntry(TxnStateEnums.STATE.OK, TxnStateEnums.EVENT.AdjustTxn_Failed, TxnStateEnums.STATE.Failed,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.adjustTxnToFail, TxnStateEnums.ACTION.updateTxnForAdjust}),

            // Failed----> AdjustTxn_Failed
            new TxnStateTableEntry(TxnStateEnums.STATE.Failed, TxnStateEnums.EVENT.AdjustTxn_Failed, TxnStateEnums.STATE.Failed,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.noop}),
            // OK----> AdjustTxn_OK
            new TxnStateTableEntry(TxnStateEnums.STATE.OK, TxnStateEnums.EVENT.AdjustTxn_OK, TxnStateEnums.STATE.OK,
                    new TxnStateEnums.ACTION[]{TxnStateEnums.ACTION.noop}),

    };
    /**
     * Stays null until the first getInstance call; later changes to stEntries do not reach an
     * instance that is already built.
     */
    private static TxnStateTable instance = null;
    private static final long serialVersionUID = 1L;

    /**
     * The first call builds the table from whatever stEntries holds at that moment; each later
     * call returns that same object. To serve entries from loadTable, the load must happen before
     * this first call.
     */
    public static TxnStateTable getInstance() {
        if (instance == null) {
            instance = new TxnStateTable(stEntries);
        }
        return instance;
    }

    /**
     * register action handle for global states.
     *
     * @param act
     * @param handler
     * @return return false if defined previously, otherwise true.
     */
    public static boolean registerAction(TxnStateEnums.ACTION act, TxnStateActionHandler handler) {
        // A duplicate registration returns false and leaves the earlier handler in place; a
        // handler is never replaced here.
        if (actions.containsKey(act)) {
            return false;
        }
        // HashMap accepts a null handler. containsActionHandler then returns true for that action
        // while getActionHandler returns null.
        actions.put(act, handler);
        return true;
    }

    public static TxnStateActionHandler getActionHandler(TxnStateEnums.ACTION act) {
        // Returns null both for an action never registered and for one registered with a null
        // handler; containsActionHandler tells the two apart.
        return actions.get(act);
    }

    public static boolean containsActionHandler(TxnStateEnums.ACTION act) {
        return actions.containsKey(act);
    }

    /**
     * Reads stEntries at construction time, so a table made after loadTable gets the loaded
     * entries.
     */
    protected TxnStateTable() {
        this(stEntries);
    }

    protected TxnStateTable(List<TxnStateTableEntry> list) {
        super(list);
    }

    /**
     * Adds each entry in array order through add, starting from an empty superclass table.
     */
    protected TxnStateTable(TxnStateTableEntry[] list) {
        super();
        for (TxnStateTableEntry item : list) {
            add(item);
        }
    }

    public void add(TxnStateTableEntry entry) {
        super.add(entry);
    }

    /**
     * The cast matches the type of the entries this table adds. TxnStateContext's transit,
     * getNextState and haveTransit read a null result as no transition for that pair.
     */
    @Override
    public TxnStateTableEntry get(TxnStateEnums.STATE curState, TxnStateEnums.EVENT event) {
        return (TxnStateTableEntry) super.get(curState, event);
    }

    @Override
    protected String getKey(TxnStateEnums.STATE state, TxnStateEnums.EVENT event) {
        // Joins the two codes with a dash: a state code "S" and an event code "E" give "S-E". Keys
        // stay distinct only while no code itself contains a dash; a null state or event fails
        // here with NullPointerException.
        return state.getCode() + "-" + event.getCode();
    }

    /**
     * Writes the static stEntries array, not the built instance, so entries added later through
     * add are not saved.
     */
    public static void saveTable(String filePath, boolean overwrite) throws IOException {
        // Serialization happens before any file check, so if it throws, an existing file is left
        // untouched.
        String json = JsonUtils.serialize(stEntries, true);
        File file = new File(filePath);
        // With overwrite false an existing file makes the method fail before anything is written;
        // with overwrite true the old file is deleted and then created again.
        if (file.exists()) {
            if (overwrite) {
                file.delete();
            } else {
                throw new IOException(String.format("File '%s' already exists. ", filePath));
            }
        }
        // Creates the file, or truncates it if it still exists; the finally block closes the
        // stream even when the write throws.
        FileOutputStream fs = new FileOutputStream(file);
        try {
            // Encodes as UTF-8, matching the charset loadTable decodes with.
            fs.write(json.getBytes("utf-8"));
        } finally {
            if (fs != null) {
                fs.close();
            }
        }
    }

    /**
     * Replaces stEntries with the file's entries; the registered handlers and any instance that is
     * already built are not changed.
     */
    public static void loadTable(String filePath) throws IOException {
        // The array class token lets the JSON library build a TxnStateTableEntry array directly.
        Class<TxnStateTableEntry[]> clazz = TxnStateTableEntry[].class;

        Path path = Paths.get(filePath);
        // Reads the whole file into memory; a missing file raises NoSuchFileException, an
        // IOException, so stEntries stays unchanged.
        byte[] data = Files.readAllBytes(path);
        String json = new String(data, "utf-8");
        // The assignment happens only after a successful deserialize, so a failing load leaves the
        // previous entries in place.
        stEntries = (TxnStateTableEntry[]) JsonUtils.deserialize(json, clazz);
    }
}

/*
 * Drives a challenge screen from step-up data. handleStepUp either winds the flow down or asks
 * launchChallengeView to start ChallengeHTMLView or ChallengeNativeView, and sendFinishBroadcast
 * tells an open screen to close. All state is static, so every caller shares one context
 * reference, one finish flag and two small counters. launchChallengeView must run before
 * sendFinishBroadcast can reach a context, because it is the only place contextRef is filled. The
 * counters position and sequence are rewritten by bit arithmetic on nearly every path and reduced
 * modulo 128, and where their parity is tested it picks which of two parallel code paths runs.
 */
package app.cardinal.challenge;

import K3.g_2;

import android.content.Context;
import android.content.Intent;

import com.cardinalcommerce.a.D0_2;
import com.cardinalcommerce.a.v1_2;
import com.cardinalcommerce.shared.cs.userinterfaces.ChallengeHTMLView;
import com.cardinalcommerce.shared.cs.userinterfaces.ChallengeNativeView;

import java.lang.ref.WeakReference;

public class ChallengeNavigator {
    /**
     * Weak reference to the application context captured by launchChallengeView; it stays null
     * until that first call, and sendFinishBroadcast skips its broadcast while it is null.
     */
    private static WeakReference contextRef;
    /**
     * Set to true by sendFinishBroadcast and not cleared anywhere in this class, so once set every
     * later handleStepUp skips both the launch and the finish logic.
     */
    public static boolean finishRequested;
    /**
     * position starts at 0 and sequence at 1; each method overwrites them with values reduced
     * modulo 128, and some branches depend on their parity.
     */
    private static int position;
    private static int sequence = 1;

    public static void handleStepUp(v1_2 stepUpData, Context ctx, g_2 uiCustomization) {
        int seq = sequence;
        int xor = seq ^ 0x61;
        int carry = -(-((seq & 0x61) << 1));
        // The bit operations add 0x61 to seq: xor plus twice the shared bits is seq + 97, and ((a
        // | b) << 1) - (a ^ b) equals a + b. With the starting sequence of 1 this gives 98, which
        // is even, so the else branch runs.
        int next = ((xor | carry) << 1) - (carry ^ xor);
        position = next % 128;
        // A break leaves this labelled block when a finish has already been requested, skipping
        // the Y/N checks and the launch.
        alreadyFinished: {
            // Both parity branches read D0_2.i and test finishRequested in the same way, so only
            // the counter parity decides which copy runs.
            if (next % 2 != 0) {
                int sdkFlag = D0_2.i;
                boolean finished = finishRequested;
                if (finished) {
                    break alreadyFinished;
                }
            } else {
                int sdkFlag = D0_2.i;
                if (finishRequested) {
                    break alreadyFinished;
                }
            }
            int seqAfterCheck = sequence;
            position = ((seqAfterCheck & 0x41) + (seqAfterCheck | 0x41)) % 128;
            // h() is compared without regard to case: "Y" or "N" jump to the finish path below,
            // and any other value goes on to test V().
            if (!stepUpData.h().equalsIgnoreCase("Y")) {
                int seqBeforeLaunch = sequence;
                position = (((seqBeforeLaunch | 0x58) << 1) - (seqBeforeLaunch ^ 0x58) - 1) % 128;
                if (!stepUpData.h().equalsIgnoreCase("N")) {
                    // With h() neither "Y" nor "N", a challenge is launched only when V() equals
                    // "N", ignoring case.
                    if (!stepUpData.V().equalsIgnoreCase("N")) {
                        new D3.c_2("101", new StringBuilder().append(stepUpData.h()).append(" : ").toString());
                        throw null;
                    }
                    int pos = position;
                    int posXor = pos ^ 0x61;
                    int doubled = (pos & 0x61 | posXor) << 1;
                    int negated = -posXor;
                    // By the same sum identity, sequence becomes (position + 0x61) % 128.
                    sequence = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
                    // Launching also stores the application context that sendFinishBroadcast needs
                    // later.
                    launchChallengeView(ctx, stepUpData, uiCustomization);
                    int seqAfterLaunch = sequence;
                    int launchXor = seqAfterLaunch ^ 3;
                    int launchCarry = (seqAfterLaunch & 3) << 1;
                    int sum = (launchXor & launchCarry) + (launchCarry | launchXor);
                    position = sum % 128;
                    if (sum % 2 != 0) {
                        // always throws ArithmeticException
                        int trapAfterLaunch = 66 / 0;
                    }
                    return;
                }
            }
            // Reached when h() is "Y" or "N" in any case, so no screen is opened. Instead the
            // finish broadcast goes out, followed by D0_2.d() and then D0_2.e().
            new D3.a(stepUpData.Z(), stepUpData.h());
            // The broadcast is sent only if an earlier launch stored a context; otherwise only the
            // counters change.
            sendFinishBroadcast();
            D0_2.d();
            D0_2.e();
            return;
        }
        int finishedNext = sequence + 109;
        position = finishedNext % 128;
        if (finishedNext % 2 != 0) {
            throw null;
        }
    }

    public static void launchChallengeView(Context ctx, v1_2 stepUpData, g_2 uiCustomization) {
        // Keeping the application context rather than ctx, and only weakly, means this static
        // field does not pin the caller. Later starts and broadcasts use this reference.
        contextRef = new WeakReference(ctx.getApplicationContext());
        String uiType = stepUpData.x();
        // The switch matches on String.hashCode and then confirms with equals, because different
        // strings can share a hash: "01" hashes to 48 * 31 + 49 = 1537, and "05" to 1541.
        int hashCode = uiType.hashCode();
        // 0 opens the HTML challenge, 1 to 4 the native one, anything else nothing
        int viewKind = -1;
        // "01" gives 3, "02" gives 1, "03" gives 4 or 2 by counter parity, "04" gives 4 and "05"
        // gives 0. A string with a matching hash but different text leaves -1.
        switch (hashCode) {
            case 1537:
                {
                    if (!uiType.equals("01")) {
                        break;
                    }
                    int pos = position;
                    sequence = (-2 - ~(pos + 86)) % 128;
                    int common = pos & 0x15;
                    int xor = (pos | 0x15) & ~common;
                    int carry = -(-(common << 1));
                    sequence = (((xor | carry) << 1) - (xor ^ carry)) % 128;
                    viewKind = 3;
                    break;
                }
            case 1538:
                {
                    if (!uiType.equals("02")) {
                        break;
                    }
                    int pos = position;
                    int seq = ((pos ^ 0x37) + ((pos & 0x37) << 1)) % 128;
                    sequence = seq;
                    int common = seq & 0x39;
                    position = (((seq | 0x39) & ~common) - ~-(-(common << 1)) - 1) % 128;
                    viewKind = 1;
                    break;
                }
            case 1539:
                if (uiType.equals("03")) {
                    int seq = sequence;
                    int next = ((seq ^ 0x65 | seq & 0x65) << 1) - (~seq & 0x65 | seq & ~0x65);
                    int pos = next % 128;
                    position = pos;
                    // The parity picks 4 or 2, but both open the native view below, so the screen
                    // is the same either way.
                    if (next % 2 != 0) {
                        viewKind = 4;
                    } else {
                        viewKind = 2;
                    }
                    int common = pos & 9;
                    int mixed = -(-(pos ^ 9 | common));
                    sequence = (((common | mixed) << 1) - (mixed ^ common)) % 128;
                }
                break;
            case 1540:
                if (uiType.equals("04")) {
                    int pos = position;
                    int xor = pos ^ 0xd;
                    int next = ((pos & 0xd | xor) << 1) - xor;
                    sequence = next % 128;
                    // Both outcomes set 4; the check only changes control flow.
                    if (next % 2 == 0) {
                        viewKind = 4;
                        break;
                    }
                    viewKind = 4;
                }
                break;
            case 1541:
                if (uiType.equals("05")) {
                    int pos = position;
                    int common = pos & 0x4d;
                    int union = -(-(pos | 0x4d));
                    sequence = ((common & union) + (union | common)) % 128;
                    viewKind = 0;
                }
                break;
            default:
                break;
        }
        Intent intent;
        // Kind 0 builds the HTML intent, kinds 1 to 4 the native one, and -1 leaves intent null so
        // nothing is started.
        if (viewKind != 0) {
            if (viewKind != 1 && viewKind != 2 && viewKind != 3 && viewKind != 4) {
                intent = null;
            } else {
                intent = new Intent(ctx.getApplicationContext(), ChallengeNativeView.class);
                int pos = position;
                int common = pos & 0x31;
                sequence = (((pos ^ 0x31 | common) << 1) - ((pos | 0x31) & ~common)) % 128;
            }
        } else {
            intent = new Intent(ctx.getApplicationContext(), ChallengeHTMLView.class);
            sequence = (position + 25) % 128;
        }
        if (intent != null) {
            int pos = position;
            int common = pos & 3;
            int doubled = (pos ^ 3 | common) << 1;
            int negated = -((pos | 3) & ~common);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            sequence = next % 128;
            // Both parity branches attach the same two extras and flags and start the activity.
            // They differ only in whether position is updated afterwards.
            if (next % 2 == 0) {
                intent.putExtra("StepUpData", stepUpData);
                intent.putExtra("UiCustomization", uiCustomization);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when starting
                // an activity from a non-activity context such as the application context.
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
                intent.addFlags(268435456).addFlags(67108864);
                ((Context) contextRef.get()).startActivity(intent);
                return;
            }
            intent.putExtra("StepUpData", stepUpData);
            intent.putExtra("UiCustomization", uiCustomization);
            intent.addFlags(268435456).addFlags(67108864);
            ((Context) contextRef.get()).startActivity(intent);
            position = (sequence + 91) % 128;
        }
        // This runs for every outcome, including when no intent was built. Since ~x + 2x is x - 1,
        // position becomes (sequence + 67) % 128.
        int shifted = sequence + 68;
        position = (~shifted + (shifted << 1)) % 128;
    }

    public static void sendFinishBroadcast() {
        int pos = position;
        int next = (pos & ~0x29 | ~pos & 0x29) - ~-(-((pos & 0x29) << 1)) - 1;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // Without a stored context, finishRequested stays unchanged and no broadcast is sent.
        if (contextRef != null) {
            // A receiver must be registered for the action "finish_activity" to react. The flag is
            // set before sending, so a handleStepUp that runs afterwards already sees it.
            Intent intent = new Intent("finish_activity");
            finishRequested = true;
            ((Context) contextRef.get()).sendBroadcast(intent);
            int seq = sequence;
            int common = seq & 9;
            int xor = (seq | 9) & ~common;
            int carry = -(-(common << 1));
            position = ((xor & carry) + (xor | carry)) % 128;
        }
        int lastPos = position;
        // This final counter update runs whether or not a broadcast was sent.
        sequence = ((lastPos & 0x47) + (lastPos | 0x47)) % 128;
    }
}

/*
 * Describes navigation from the coverage screen into the ticket types graph, with an optional
 * journey id. The static factory returns an action with an empty argument map. getArguments reads
 * that map, and when no journeyId entry exists it still writes the key with a null value. equals
 * and hashCode cover the journey id and the action id, so instances carrying the same values are
 * interchangeable as map keys.
 */
package com.obvovik.tickets.order.ui.coverage;

import ticketids.GeneralManageComponent;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class CoverageFragmentDirections {
    @NonNull
    public static ActionCoverageFragmentToTicketTypesNavigation actionToTicketTypesNavigation() {
        return new ActionCoverageFragmentToTicketTypesNavigation();
    }

    public static class ActionCoverageFragmentToTicketTypesNavigation implements NavDirections {
        /**
         * Argument values keyed by name. Whether a key is present, not just its value, decides the
         * branches in getArguments and equals.
         */
        private final HashMap argumentValues = new HashMap();

        private ActionCoverageFragmentToTicketTypesNavigation() {
        }

        @Override
        @IdRes
        public int getActionId() {
            // The action's resource id, which navigation uses to find the destination in the
            // graph.
            return GeneralManageComponent.action_coverageFragment_to_ticketTypesNavigation;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (argumentValues.containsKey("journeyId")) { //$NON-NLS-1$
                String journeyId = (String) argumentValues.get("journeyId"); //$NON-NLS-1$
                result.putString("journeyId", journeyId); //$NON-NLS-1$
            } else {
                // The key is written even when absent, with a null value, so the receiver can read
                // journeyId from the bundle in every case.
                result.putString("journeyId", null); //$NON-NLS-1$
            }
            return result;
        }

        @Nullable
        public String getJourneyId() {
            // Returns null both when the key is absent and when it maps to null.
            return (String) argumentValues.get("journeyId") ; //$NON-NLS-1$
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            //noinspection SimplifiableIfStatement
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionCoverageFragmentToTicketTypesNavigation that = (ActionCoverageFragmentToTicketTypesNavigation) object;
            // Presence is compared first. Then the values are compared in a null-safe way, so two
            // null journey ids count as equal.
            if (argumentValues.containsKey("journeyId") != that.argumentValues.containsKey("journeyId")) { //$NON-NLS-1$ //$NON-NLS-2$
                return false;
            }
            if (getJourneyId() != null ? !getJourneyId().equals(that.getJourneyId()) : that.getJourneyId() != null) {
                return false;
            }
            return getActionId() == that.getActionId() ;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: with no journey id, result = 31 * 1 + 0 = 31, and the next line gives 961 +
            // the action id.
            result = 31 * result + (getJourneyId() != null ? getJourneyId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Unset journey ids print as "journeyId=null".
            return "ActionCoverageFragmentToTicketTypesNavigation(actionId=" + getActionId() + "){" + "journeyId=" + getJourneyId() + "}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }
}

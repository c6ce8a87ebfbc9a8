/*
 * Static helpers that answer questions about tools: whether a tool deploys instantly, its display
 * title, whether the user is hidden, whether a given tool is active, and which collection radius
 * applies. Deployed tools are matched to identifiers by lowercased name with String.matches.
 * Expiry checks convert seconds to milliseconds against TimeManager's synchronized time.
 * updateCollectionRadius combines isToolDeployed with the tool list and writes the result to the
 * application's user object.
 */
package co.uk.cyvenor.snatch.util.satellite;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.model.api.DeployedTool;
import co.uk.cyvenor.snatch.model.api.Tool;
import co.uk.cyvenor.snatch.util.TimeManager;

import com.belletix.modules.map.interactor.GameCurveManager;

import java.util.List;

public class ToolSatellite
{
    private static final String TAG = ToolSatellite.class.getSimpleName();

    /**
     * These three identifiers return false; every other identifier returns true, so a newly added
     * identifier defaults to instantly deployable.
     */
    public static boolean isInstantlyDeployable(Tool.Identifier tool)
    {
        switch (tool)
        {
            case TORNADO:
            case BLACK_HOLE:
            case SUPER_BLACK_HOLE:
                return false;
            default:
                return true;
        }
    }

    /**
     * Compares the given id with each tool's enum name, ignoring case. Returns the first matching
     * title, or an empty string plus an error log when nothing matches.
     */
    public static String getToolName(String mToolDeployedId, MainActivity activity)
    {
        List<Tool> tools = activity.getToolList();
        for (Tool toolToName : tools)
        {
            if (toolToName.getId().name().equalsIgnoreCase(mToolDeployedId))
            {
                return toolToName.getTitle();
            }
        }
        Log.e(TAG, "getToolName() tool id not found in list: " + mToolDeployedId);

        return "";
    }

    public static DeployedTool toolToDeployedTool(Tool mTool, double lat, double lng)
    {
        // Expiry is now plus the duration in minutes, converted to seconds. For a 30-minute tool
        // with now at 1000000 ms, (1000000 + 1800000) / 1000 = 2800 s. The long cast before
        // multiplying keeps the millisecond duration from overflowing int.
        return new DeployedTool(0, mTool.getTitle(), (TimeManager.INSTANCE.getCurrentSynchronizedTime() + (long) mTool.getDuration() * 60000) / 1000, 0L, lat, lng);
    }

    public static boolean isHidden(List<DeployedTool> deployedTools)
    {
        if (deployedTools != null && deployedTools.size() > 0)
        {
            for (DeployedTool tool : deployedTools)
            {
                // Each name is lowercased and compared with String.matches, which treats the
                // identifier name as a regular expression. A plain name behaves as an exact
                // whole-string match.
                String toolToCheck = tool.tool.toLowerCase();
                if (toolToCheck.matches(Tool.Identifier.CLOAK.toString().toLowerCase()) ||
                        toolToCheck.matches(Tool.Identifier.SMOKE_SCREEN.toString().toLowerCase()) ||
                        toolToCheck.matches(Tool.Identifier.TENT.toString().toLowerCase()) ||
                        toolToCheck.matches(Tool.Identifier.SAFEHOUSE.toString().toLowerCase()))
                {
                    // A matching tool counts only while expires times 1000 is later than now; an
                    // expired match is skipped and the loop goes on.
                    if (tool.expires * 1000L > TimeManager.INSTANCE.getCurrentSynchronizedTime())
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * If Radar is deployed and present in the tool list, set the collection radius from it.
     * Otherwise, if the context is not null, reset it to the XP-level pickup distance.
     *
     * @param deployedTools DeployedTools that are currently active
     * @param toolList      List of all possible Tools
     * @param context       Nullable, the radius is only reset when not null
     */
    public static void updateCollectionRadius(List<DeployedTool> deployedTools, List<Tool> toolList, @Nullable Context context)
    {
        // The radar branch needs a non-empty tool list. When radar is not deployed, or no RADAR
        // entry is found, control falls through to the level-based reset.
        if (isToolDeployed(deployedTools, Tool.Identifier.RADAR) && toolList != null && toolList.size() > 0)
        {
            // find the Radar tool
            for (Tool tool : toolList)
            {
                if (tool.getId() == Tool.Identifier.RADAR)
                {
                    int radius = tool.getRadius();
                    if (radius < SnatchApplication.getInstance().getConfigManager().getMaxCollectDistance())
                    {
                        radius = 500;
                    }
                    // Returning here keeps the level-based value below from overwriting the radar
                    // radius.
                    SnatchApplication.getInstance().getUser_2().setCurrentCollectDistance(radius);
                    return;
                }
            }
        }
        if (context != null)
        {

            // The pickup distance comes from the game curve for the user's XP level, with the
            // configured maximum passed in.
            int userXpLevel = SnatchApplication.getInstance().getUser_2().getXpLevel();
            int defaultMax = SnatchApplication.getInstance().getConfigManager().getMaxCollectDistance();
            int level = GameCurveManager.INSTANCE.pickupDistance(userXpLevel, defaultMax);
            SnatchApplication.getInstance().getUser_2().setCurrentCollectDistance(level);
        }
    }

    /**
     * Returns true on the first deployed entry whose lowercased name matches the identifier,
     * whatever its expiry. A null or empty list gives false.
     */
    public static boolean isToolDeployed(List<DeployedTool> deployedTools, Tool.Identifier toolID)
    {
        if (deployedTools != null && deployedTools.size() > 0)
        {
            for (DeployedTool toolToCheck : deployedTools)
            {
                String toolString = toolToCheck.tool.toLowerCase();
                if (toolString.matches(toolID.toString().toLowerCase()))
                {
                    return true;
                }
            }
        }
        return false;
    }
}

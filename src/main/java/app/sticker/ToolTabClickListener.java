/*
 * Drives the main tool tabs: a tap highlights the tab, sets the activity's editMode and shows
 * either the tab's content grid or the plain font panel. Each tab except Text works as a toggle
 * through one boolean field of the activity. The first tap loads content into the inner grid and
 * sets that field; the next consecutive tap clears it, restores the font panel and moves the
 * highlight back to position 0. Every branch clears all the other toggle fields, so a toggle
 * survives only between taps on the same tab.
 */
package app.sticker;

import android.view.View;

import com.jess.ui.TwoWayAdapterView;

import app.ui.functions.adapter.FunctionsAdapter;
import yuth.photo.text.on.photo.amblem.inc.Activity_EditImage;

public class ToolTabClickListener implements TwoWayAdapterView.OnItemClickListener
{
	/**
	 * Screen whose layouts, loaders and toggle fields this listener drives; set once in the
	 * constructor.
	 */
	public final Activity_EditImage activity;
	
	@Override public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id)
	{
		// Highlight the tapped tab first; notifyDataSetChanged redraws the strip so the change
		// appears.
		FunctionsAdapter adapter = Activity_EditImage.functionAdapter;
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();

		// Position must be a valid index into functionItems; names are trimmed and matched
		// exactly, and an unmatched name only moves the highlight.
		String text = activity.functionItems.get(position).name.trim();

		if (text.equals("Text"))
		{
			// Text clears all seven toggle fields, so the next tap on any other tab takes that
			// tab's loading branch.
			activity.textEdited = false;
			activity.templateMode = false;
			activity.filterMode = false;
			activity.stickerMode = false;
			activity.fontMode = false;
			activity.frameMode = false;
			activity.shadowMode = false;

			// editMode values are compared elsewhere as strings; they must stay exactly as
			// written.
			activity.editMode = "hi";

			// Font panel with action buttons and no grid, the same layout each toggle's second tap
			// returns to.
			activity.fontLayout.setVisibility(android.view.View.VISIBLE);
			activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
			activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
			activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
			activity.buttonsLayout.setVisibility(android.view.View.VISIBLE);
			activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
			activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
			// GONE frees the grid's space, unlike INVISIBLE, which keeps it.
			activity.innerGrid.setVisibility(android.view.View.GONE);
		}
		else if (text.equals("Backgrounds"))
		{
			// Backgrounds toggles on textEdited, the one field it leaves uncleared here.
			activity.templateMode = false;
			activity.filterMode = false;
			activity.stickerMode = false;
			activity.fontMode = false;
			activity.frameMode = false;
			activity.shadowMode = false;

			activity.editMode = "background";

			// Second consecutive tap: restore the font panel, clear the toggle and move the
			// highlight back to position 0.
			if (activity.textEdited)
			{
				activity.fontLayout.setVisibility(android.view.View.VISIBLE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				activity.buttonsLayout.setVisibility(android.view.View.VISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.GONE);
				// Clearing the toggle here makes a third tap load backgrounds again.
				activity.textEdited = false;
				Activity_EditImage.functionAdapter.selectedPosition = 0;
				Activity_EditImage.functionAdapter.notifyDataSetChanged();
			}
			else
			{
				// First tap: load backgrounds into the inner grid, remove the font panel with GONE
				// and set the toggle.
				activity.loadBackgrounds();
				activity.fontLayout.setVisibility(android.view.View.GONE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				activity.buttonsLayout.setVisibility(android.view.View.INVISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.VISIBLE);
				activity.textEdited = true;
			}
		}
		else if (text.equals("Filters"))
		{
			// Filters toggles on templateMode, the field it does not clear; the later branches
			// follow the same pattern with their own field.
			activity.textEdited = false;
			activity.filterMode = false;
			activity.stickerMode = false;
			activity.fontMode = false;
			activity.frameMode = false;
			activity.shadowMode = false;
			activity.editMode = "filter";
			// Example, Filters tapped twice in a row: on the first tap templateMode is false, so
			// loadFilters runs and it becomes true; the second tap takes this branch, shows the
			// font panel and sets it false again.
			if (activity.templateMode)
			{
				activity.fontLayout.setVisibility(android.view.View.VISIBLE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				activity.buttonsLayout.setVisibility(android.view.View.VISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.GONE);
				activity.templateMode = false;
				// The highlight moves to position 0 even though Filters was the tab tapped.
				Activity_EditImage.functionAdapter.selectedPosition = 0;
				Activity_EditImage.functionAdapter.notifyDataSetChanged();
			}
			else
			{
				// First Filters tap: filters fill the inner grid and the font panel is removed
				// with GONE.
				activity.loadFilters();
				activity.fontLayout.setVisibility(android.view.View.GONE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				activity.buttonsLayout.setVisibility(android.view.View.INVISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.VISIBLE);
				activity.templateMode = true;
			}
		}
		else if (text.equals("Fonts"))
		{
			// Fonts toggles on filterMode; a tap on any other tab in between clears it, so the
			// next Fonts tap loads font faces again.
			activity.textEdited = false;
			activity.templateMode = false;
			activity.stickerMode = false;
			activity.fontMode = false;
			activity.frameMode = false;
			activity.shadowMode = false;
			activity.editMode = "font";
			// Second consecutive Fonts tap returns to the font panel.
			if (activity.filterMode)
			{
				activity.fontLayout.setVisibility(android.view.View.VISIBLE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				activity.buttonsLayout.setVisibility(android.view.View.VISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.GONE);
				activity.filterMode = false;
				Activity_EditImage.functionAdapter.selectedPosition = 0;
				Activity_EditImage.functionAdapter.notifyDataSetChanged();
			}
			else
			{
				// Fills the inner grid with font faces, the same loader the font strip's Style
				// item calls.
				activity.loadFontFaces();
				activity.fontLayout.setVisibility(android.view.View.GONE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				activity.buttonsLayout.setVisibility(android.view.View.INVISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.VISIBLE);
				activity.filterMode = true;
			}
		}
		else if (text.equals("Frames"))
		{
			// Frames toggles on stickerMode and clears frameMode along with the rest.
			activity.textEdited = false;
			activity.templateMode = false;
			activity.filterMode = false;
			activity.fontMode = false;
			activity.frameMode = false;
			activity.shadowMode = false;
			activity.editMode = "frame";
			// Second consecutive Frames tap returns to the font panel and clears stickerMode.
			if (activity.stickerMode)
			{
				activity.fontLayout.setVisibility(android.view.View.VISIBLE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				activity.buttonsLayout.setVisibility(android.view.View.VISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.GONE);
				activity.stickerMode = false;
				Activity_EditImage.functionAdapter.selectedPosition = 0;
				Activity_EditImage.functionAdapter.notifyDataSetChanged();
			}
			else
			{
				// Frames calls startFrameTask instead of a load method; the grid is made visible
				// and the toggle set in the same tap.
				activity.startFrameTask();
				activity.fontLayout.setVisibility(android.view.View.GONE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				activity.buttonsLayout.setVisibility(android.view.View.INVISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.VISIBLE);
				activity.stickerMode = true;
			}
		}
		else if (text.equals("Stickers"))
		{
			// Stickers toggles on fontMode and clears stickerMode.
			activity.textEdited = false;
			activity.templateMode = false;
			activity.filterMode = false;
			activity.stickerMode = false;
			activity.frameMode = false;
			activity.shadowMode = false;
			activity.editMode = "sticker";
			// Example: tap Fonts, then Stickers. Fonts set filterMode true; Stickers clears
			// filterMode, finds fontMode false and loads stickers.
			if (activity.fontMode)
			{
				activity.fontLayout.setVisibility(android.view.View.VISIBLE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				activity.buttonsLayout.setVisibility(android.view.View.VISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.GONE);
				activity.fontMode = false;
				Activity_EditImage.functionAdapter.selectedPosition = 0;
				Activity_EditImage.functionAdapter.notifyDataSetChanged();
			}
			else
			{
				activity.loadStickers();
				activity.fontLayout.setVisibility(android.view.View.GONE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				activity.buttonsLayout.setVisibility(android.view.View.INVISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.VISIBLE);
				// Set last so the next consecutive Stickers tap takes the branch above.
				activity.fontMode = true;
			}
		}
		else if (text.equals("Templates"))
		{
			// Templates toggles on frameMode.
			activity.textEdited = false;
			activity.templateMode = false;
			activity.filterMode = false;
			activity.stickerMode = false;
			activity.fontMode = false;
			activity.shadowMode = false;
			activity.editMode = "templates";
			// Second consecutive Templates tap: back to the font panel, frameMode cleared,
			// highlight at position 0.
			if (activity.frameMode)
			{
				activity.fontLayout.setVisibility(android.view.View.VISIBLE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				activity.buttonsLayout.setVisibility(android.view.View.VISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.GONE);
				activity.frameMode = false;
				Activity_EditImage.functionAdapter.selectedPosition = 0;
				Activity_EditImage.functionAdapter.notifyDataSetChanged();
			}
			else
			{
				// First Templates tap: templates fill the inner grid and frameMode is set.
				activity.loadTemplates();
				activity.fontLayout.setVisibility(android.view.View.GONE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				activity.buttonsLayout.setVisibility(android.view.View.INVISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.VISIBLE);
				activity.frameMode = true;
			}
		}
		else if (text.equals("Text Effects"))
		{
			// Text Effects toggles on shadowMode and, unlike the others, loads nothing and never
			// shows the grid.
			activity.textEdited = false;
			activity.templateMode = false;
			activity.filterMode = false;
			activity.stickerMode = false;
			activity.fontMode = false;
			activity.frameMode = false;
			activity.editMode = "texteffect";
			if (activity.shadowMode)
			{
				activity.fontLayout.setVisibility(android.view.View.VISIBLE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				// Unlike the other toggles' second tap, the action buttons stay hidden here.
				activity.buttonsLayout.setVisibility(android.view.View.INVISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.GONE);
				activity.shadowMode = false;
				Activity_EditImage.functionAdapter.selectedPosition = 0;
				Activity_EditImage.functionAdapter.notifyDataSetChanged();
			}
			else
			{
				// First tap shows the font panel without the action buttons and sets the toggle.
				activity.fontLayout.setVisibility(android.view.View.VISIBLE);
				activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
				activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
				activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
				activity.buttonsLayout.setVisibility(android.view.View.INVISIBLE);
				activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
				activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
				activity.innerGrid.setVisibility(android.view.View.GONE);
				// A second consecutive tap takes the branch above.
				activity.shadowMode = true;
			}
		}
	}
	
	public ToolTabClickListener(Activity_EditImage activity)
	{
		this.activity = activity;
	}
}

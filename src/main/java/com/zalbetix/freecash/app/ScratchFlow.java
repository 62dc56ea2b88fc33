/*
 * Listens on the Scratch screen's ScratchView. When the card is revealed, it wires the screen's
 * Collect button with a listener that holds this flow and, through it, the activity.
 */
package com.zalbetix.freecash.app;

import com.anupkumarpanwar.scratchview.ScratchView;

import app.ui.MultiClickListener;

public class ScratchFlow implements ScratchView.RevealListener
{
    /**
     * The screen whose collectButton is wired on reveal.
     */
    public final Scratch activity;

    public ScratchFlow(Scratch activity)
    {
        this.activity = activity;
    }

    // Once the card is revealed, Collect offers the scratch reward.
    @Override
    public void onRevealed(ScratchView scratchView)
    {
        activity.collectButton.setOnClickListener(new MultiClickListener(this));
    }
}

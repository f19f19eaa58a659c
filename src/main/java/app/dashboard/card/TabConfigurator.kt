package app.dashboard.card

import c.i.a.c.b0.e.b

// Do not add text to tabs
internal val EmptyTabConfiguration = b { _, _ -> }

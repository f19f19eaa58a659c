# AppGraph wiring for the inventory dashboard, price survey list and inventory count view
# models. Apply once these files are in build.list (in build.list):
#   DashboardInventoryViewModel(+Factory), PriceSurveyViewModel(+Factory), PriceSurveyRepository2,
#   InventoryViewModel(+app/inventory/factory/InventoryViewModelFactory).
# Run: python3 tools/joint/inventory-count.py [dashboard|pricesurvey|inventory|injector]   (small str_replace edits of app/di/AppGraph.kt)
import sys
p='/work/main/src/main/java/app/di/AppGraph.kt'
s=open(p).read()
anchor_imp="import com.peldato.pplus2.inventory.viewmodel.NotCarriedTransactionViewModel\n"
new_imp=("import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryViewModel\n"
 "import app.inventory.dashboard.DashboardInventoryViewModelFactory\n")
parts=sys.argv[1:] or ["dashboard"]
if 'dashboard' in parts and 'DashboardInventoryViewModel::class.java.name' not in s:
    s=s.replace(anchor_imp, anchor_imp+new_imp,1)
    a="""            .plus(NotCarriedTransactionViewModel::class.java.name to NotCarriedTransactionViewModelFactory(
                Provider { application }, Provider { inventoryDatabase }, Provider { getDatabase() }))
"""
    assert s.count(a)==1
    s=s.replace(a,a+"""            .plus(DashboardInventoryViewModel::class.java.name to DashboardInventoryViewModelFactory(
                Provider { application }, Provider { timeProvider }, Provider { getDatabase() }, Provider { inventoryDatabase }))
""")
if 'pricesurvey' in parts and 'PriceSurveyViewModelFactory(' not in s:
    s=s.replace(anchor_imp, anchor_imp+"import com.peldato.pplus2.inventory.viewmodel.PriceSurveyViewModel\nimport app.inventory.dashboard.PriceSurveyViewModelFactory\nimport app.inventory.repository.PriceSurveyRepository2\n",1)
    a="""                Provider { application }, Provider { inventoryDatabase }, Provider { getDatabase() }))
"""
    s=s.replace(a,a+"""            .plus(PriceSurveyViewModel::class.java.name to PriceSurveyViewModelFactory(
                Provider { application }, Provider { PriceSurveyRepository2(application, getDatabase(), preferenceStore, timeProvider) },
                Provider { timeProvider }))
""",1)
if 'inventory' in parts and ' InventoryViewModel::class.java.name' not in s:
    s=s.replace(anchor_imp, anchor_imp+"import com.peldato.pplus2.inventory.inventory.InventoryViewModel\nimport app.inventory.factory.InventoryViewModelFactory\n",1)
    a="""                Provider { application }, Provider { inventoryDatabase }, Provider { getDatabase() }))
"""
    s=s.replace(a,a+"""            .plus(InventoryViewModel::class.java.name to InventoryViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { inventoryDatabase },
                Provider { preferenceStore }, Provider { timeProvider }))
""",1)
open(p,'w').write(s)
print("applied", parts)
# joint step (with P6b.joint): the inventory count fragment's Hilt base casts the component to
# InventoryFragmentInjector; InventoryFragment has no injected fields (its view model comes from
# the default factory above).
s=open(p).read()
if 'injector' in parts and 'InventoryFragmentInjector' not in s:
    s=s.replace(anchor_imp, anchor_imp+"import app.inventory.factory.InventoryFragmentInjector\nimport com.peldato.pplus2.inventory.inventory.InventoryFragment\n",1)
    a="    SelloutMainFragmentInjector,\n"
    assert s.count(a)==1
    s=s.replace(a,"    SelloutMainFragmentInjector, InventoryFragmentInjector,\n")
    a="    override fun inject(fragment: NearExpiryListFragment) {"
    assert s.count(a)==1
    s=s.replace(a,"    override fun inject(fragment: InventoryFragment) {\n    }\n\n"+a)
    open(p,'w').write(s)
    print("applied injector")

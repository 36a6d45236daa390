<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:param name="ControllerOID"/>
  <xsl:param name="ControllerName"/>
  <xsl:template match="/">
    <html><body>
      <h1>Create Virtual Disk on <xsl:value-of select="$ControllerName"/></h1>
      <h2>Array Disks</h2>
      <table border="1">
        <tr><th>ID</th><th>Name</th><th>State</th><th>Length</th><th>Virtual Disk</th></tr>
        <xsl:for-each select="//ArrayDisks/ArrayDisk">
          <tr><td><xsl:value-of select="ObjID"/></td><td><xsl:value-of select="Name"/></td><td><xsl:value-of select="State"/></td>
            <td><xsl:value-of select="Length"/></td><td><xsl:value-of select="//VDisks/VirtualDisk[Assoc = current()/ObjID]/Name"/></td></tr>
        </xsl:for-each>
      </table>
      <h2>Virtual Disks</h2>
      <table border="1">
        <tr><th>ID</th><th>Name</th><th>State</th><th>Layout</th><th>Length</th></tr>
        <xsl:for-each select="//VDisks/VirtualDisk">
          <tr><td><xsl:value-of select="ObjID"/></td><td><xsl:value-of select="Name"/></td><td><xsl:value-of select="State"/></td>
            <td><xsl:value-of select="Layout"/></td><td><xsl:value-of select="Length"/></td></tr>
        </xsl:for-each>
      </table>
      <h2>Express</h2>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.sm.webplugins.SubmitCreateVDExpressSummaryWebPlugin">
        <xsl:call-template name="fields"/>
        <input type="submit" value="Create"/></form>
      <h2>Advanced</h2>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.sm.webplugins.SubmitCreateVDAdvancedSummaryWebPlugin">
        <xsl:call-template name="fields"/>
        <p><select name="ReadPolicy"><option value="">read policy</option><option>Read Ahead</option><option>No Read Ahead</option><option>Adaptive Read Ahead</option></select>
          <select name="WritePolicy"><option value="">write policy</option><option>Write Back</option><option>Write Through</option><option>Force Write Back</option></select>
          <select name="CachePolicy"><option value="">cache policy</option><option>Direct I/O</option><option>Cache I/O</option></select>
          Stripe size <select name="StripeSize"><option value="">default</option><option value="16384">16 KB</option><option value="32768">32 KB</option><option value="65536">64 KB</option><option value="131072">128 KB</option></select></p>
        <input type="submit" value="Create"/></form>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.sm.webplugins.VDInfoWebPlugin&amp;ControllerOID={$ControllerOID}&amp;ControllerName={$ControllerName}">Virtual disk actions</a></p>
    </body></html>
  </xsl:template>
  <xsl:template name="fields">
    <input type="hidden" name="ControllerOID" value="{$ControllerOID}"/><input type="hidden" name="ControllerName" value="{$ControllerName}"/>
    <input type="hidden" name="SpanLength" value="0"/>
    <table>
      <tr><td>Name</td><td><input name="VDName"/></td></tr>
      <tr><td>Layout</td><td><select name="Layout"><option>RAID-0</option><option>RAID-1</option><option>RAID-5</option><option>RAID-10</option><option>Concatenated</option></select></td></tr>
      <tr><td>Array disk IDs (a:b:...)</td><td><input name="IDList"/></td></tr>
      <tr><td>Length in bytes (empty: all)</td><td><input name="Length"/></td></tr>
      <tr><td>Force</td><td><select name="Force"><option value="null">no</option><option value="1">yes</option></select></td></tr>
      <tr><td>Write omconfig commands to file instead ("null": create now)</td><td><input name="OutputFileName" value="null"/></td></tr>
    </table>
  </xsl:template>
</xsl:stylesheet>

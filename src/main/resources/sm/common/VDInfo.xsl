<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:param name="ControllerOID"/>
  <xsl:param name="ControllerName"/>
  <xsl:template match="/">
    <html><body>
      <h1>Virtual Disks of <xsl:value-of select="$ControllerName"/></h1>
      <table border="1">
        <tr><th>ID</th><th>Name</th><th>State</th><th>Layout</th><th>Length</th><th>Read Policy</th><th>Write Policy</th><th>Cache Policy</th><th>Stripe Size</th><th>Blinking</th><th>Action</th></tr>
        <xsl:for-each select="//VirtualDisk">
          <tr><td><xsl:value-of select="ObjID"/></td><td><xsl:value-of select="Name"/></td><td><xsl:value-of select="State"/></td>
            <td><xsl:value-of select="Layout"/></td><td><xsl:value-of select="Length"/></td><td><xsl:value-of select="ReadPolicy"/></td>
            <td><xsl:value-of select="WritePolicy"/></td><td><xsl:value-of select="CachePolicy"/></td><td><xsl:value-of select="StripeSize"/></td>
            <td><xsl:value-of select="Blinking"/></td>
            <td><form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.sm.webplugins.VDExecuteActionWebPlugin">
              <input type="hidden" name="ControllerOID" value="{$ControllerOID}"/><input type="hidden" name="ControllerName" value="{$ControllerName}"/>
              <input type="hidden" name="VDiskOID" value="{ObjID}"/><input type="hidden" name="VDiskName" value="{Name}"/>
              <select name="Action">
                <option value="2">Format</option><option value="8">Recover</option>
                <option value="deletevd">Delete</option><option value="deletevdforce">Delete (force)</option>
                <option value="256">Blink</option><option value="512">Unblink</option>
                <option value="initvd">Initialize</option><option value="4096">Cancel initialize</option>
                <option value="1048576">Cancel background initialize</option>
                <option value="32">Check consistency</option><option value="65536">Pause check consistency</option>
                <option value="131072">Resume check consistency</option><option value="2048">Cancel check consistency</option>
                <option value="8192">Split mirror</option><option value="16384">Unmirror</option>
                <option value="524288">Change policies</option>
              </select>
              <xsl:call-template name="policies"/>
              <input type="submit" value="Execute"/></form>
              <a href="/servlet/DataArea?plugin=com.selnenia.sm.webplugins.VDRenameWebPlugin&amp;VDiskOID={ObjID}&amp;ControllerOID={$ControllerOID}&amp;ControllerName={$ControllerName}">Rename</a></td></tr>
        </xsl:for-each>
      </table>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.sm.webplugins.CreateVDExpressWebPlugin&amp;ControllerOID={$ControllerOID}&amp;ControllerName={$ControllerName}">Create virtual disk</a></p>
    </body></html>
  </xsl:template>
  <xsl:template name="policies">
    <select name="ReadPolicy"><option value="">read policy</option><option>Read Ahead</option><option>No Read Ahead</option><option>Adaptive Read Ahead</option></select>
    <select name="WritePolicy"><option value="">write policy</option><option>Write Back</option><option>Write Through</option><option>Force Write Back</option></select>
    <select name="CachePolicy"><option value="">cache policy</option><option>Direct I/O</option><option>Cache I/O</option></select>
  </xsl:template>
</xsl:stylesheet>
